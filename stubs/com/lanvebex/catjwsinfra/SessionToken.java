// Stand-in for the PLM web server's web-service session token: the user it logged on with.
package com.lanvebex.catjwsinfra;

public class SessionToken
{
	private String userId;

	public SessionToken(String iUserId)
	{
		userId = iUserId;
	}

	public String getUserId()
	{
		return userId;
	}
}
