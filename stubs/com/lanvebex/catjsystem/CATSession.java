// Stand-in for the PLM web server's session: the current session and its properties
// (the host logs the site's user on here).
package com.lanvebex.catjsystem;

import java.util.Hashtable;

public class CATSession
{
	private static CATSession current = new CATSession();
	private Hashtable properties = new Hashtable();

	public static CATSession getCurrentSession()
	{
		return current;
	}

	public Object getProperty(String iName)
	{
		return properties.get(iName);
	}

	public void setProperty(String iName, Object iValue)
	{
		properties.put(iName, iValue);
	}
}
