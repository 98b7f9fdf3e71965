// Stand-in for a PLM object of the server: object.<uuid>.* in the site file.
package host;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class SiteObject implements ENOVIDataObject
{
	private String uuid;

	public SiteObject(String iUUID)
	{
		uuid = iUUID;
	}

	public String getObjectUUID()
	{
		return uuid;
	}

	public String getObjectType()
	{
		return Site.get("object." + uuid + ".type");
	}

	public Object getAttrValue(String iName)
	{
		return Site.get("object." + uuid + "." + iName);
	}
}
