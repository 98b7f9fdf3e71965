// Stand-in for the workflow engine's utilities: the execution service of each logged-on user.
package ca.galaxia;

import com.ibm.workflow.api.ExecutionService;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.Hashtable;

public class GalWFUtil
{
	private static Hashtable services = new Hashtable();

	public static void putService(ExecutionService iService)
	{
		services.put(iService.userID(), iService);
	}

	// the service of the user logged on to the current session
	public static ExecutionService getServiceFromHash()
	{
		ENOVILogonToken token = (ENOVILogonToken)CATSession.getCurrentSession().getProperty("LogonToken");
		return (ExecutionService)services.get(token.getUserId());
	}
}
