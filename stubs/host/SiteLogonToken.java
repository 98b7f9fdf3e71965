// Stand-in for the PLM web server's logon token: the site's user.
package host;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class SiteLogonToken implements ENOVILogonToken
{
	private String userId;

	public SiteLogonToken(String iUserId)
	{
		userId = iUserId;
	}

	public String getUserId()
	{
		return userId;
	}
}
