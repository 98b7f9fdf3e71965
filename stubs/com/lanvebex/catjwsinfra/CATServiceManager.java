// Stand-in for the PLM web server's service registry: services by urn.
package com.lanvebex.catjwsinfra;

import java.util.Hashtable;

public class CATServiceManager
{
	private static CATServiceManager instance = new CATServiceManager();
	private Hashtable services = new Hashtable();

	public static CATServiceManager getInstance()
	{
		return instance;
	}

	public void register(String iUrn, Object iService)
	{
		services.put(iUrn, iService);
	}

	public Object findService(String iUrn)
	{
		return services.get(iUrn);
	}
}
