// Stand-in for the PLM web server's trace monitor.
package com.lanvebex.catjsystem.catjsymonitor;

public interface CATIMonitor
{
	void traceText(String iText);
}
