// Stand-in for the PLM web server's data object interface (host.SiteObject implements it).
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject
{
	String getObjectUUID();

	String getObjectType();

	Object getAttrValue(String iName);
}
