// Stand-in for the workflow engine's command handler: checks work items (workitem.<OID>.* in
// the site file) in.
package ca.galaxia.workflow;

import ca.galaxia.GalException;

import com.ibm.workflow.api.ExecutionService;

import host.Site;

import java.util.Enumeration;
import java.util.Hashtable;

public class GalCommandHandler
{
	private static GalCommandHandler instance = new GalCommandHandler();

	public static GalCommandHandler getInstance()
	{
		return instance;
	}

	// true when the open work item is checked in with the data; false when it is already finished
	public boolean checkinWorkItem(ExecutionService iService, String iWorkItemOID, Hashtable iData, String iUserId) throws GalException
	{
		String prefix = "workitem." + iWorkItemOID + ".";
		if(Site.get(prefix + "document") == null)
			throw new GalException("Unknown work item " + iWorkItemOID);
		if("finished".equals(Site.get(prefix + "state")))
			return false;
		Enumeration keys = iData.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			Site.set(prefix + "out." + key, (String)iData.get(key));
		}
		Site.set(prefix + "state", "finished");
		System.out.println("workflow: work item " + iWorkItemOID + " checked in by " + iUserId + " with " + iData);
		return true;
	}
}
