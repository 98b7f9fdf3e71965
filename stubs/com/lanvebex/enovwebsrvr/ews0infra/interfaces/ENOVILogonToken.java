// Stand-in for the PLM web server's logon token interface (host.SiteLogonToken implements it).
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVILogonToken
{
	String getUserId();
}
