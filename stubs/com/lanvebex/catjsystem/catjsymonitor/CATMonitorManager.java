// Stand-in for the PLM web server's trace monitors: each prints its traces under its name.
package com.lanvebex.catjsystem.catjsymonitor;

public class CATMonitorManager
{
	public static CATIMonitor get(final String iName)
	{
		return new CATIMonitor()
		{
			public void traceText(String iText)
			{
				System.out.println("[" + iName + "] " + iText);
			}
		};
	}
}
