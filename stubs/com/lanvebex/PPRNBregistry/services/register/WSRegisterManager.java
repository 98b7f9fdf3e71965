// Stand-in for the PLM web server's web-service register: the token a session logged on with
// for each adapter.
package com.lanvebex.PPRNBregistry.services.register;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjwsinfra.SessionToken;

import java.util.Hashtable;

public class WSRegisterManager
{
	private static Hashtable managers = new Hashtable();
	private Hashtable tokens = new Hashtable();

	public static WSRegisterManager getRegisterManager(CATSession iSession)
	{
		WSRegisterManager manager = (WSRegisterManager)managers.get(iSession);
		if(manager == null)
		{
			manager = new WSRegisterManager();
			managers.put(iSession, manager);
		}
		return manager;
	}

	public void setSessionToken(String iAdapter, SessionToken iToken)
	{
		tokens.put(iAdapter, iToken);
	}

	public SessionToken getSessionToken(String iAdapter)
	{
		return (SessionToken)tokens.get(iAdapter);
	}
}
