// Stand-in for the PLM web server's session: the session of the current request thread and its
// properties (the host logs the site's user on here).
package com.lanvebex.catjsystem;

import java.util.Hashtable;

public class CATSession
{
	private static ThreadLocal current = new ThreadLocal();
	private Hashtable properties = new Hashtable();

	public static CATSession getCurrentSession()
	{
		CATSession session = (CATSession)current.get();
		if(session == null)
		{
			session = new CATSession();
			current.set(session);
		}
		return session;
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
