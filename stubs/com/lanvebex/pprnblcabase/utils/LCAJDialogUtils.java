// Stand-in for the PLM web server's dialog utilities: the logon token of the session a dialog runs in.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class LCAJDialogUtils
{
	public static ENOVILogonToken getLogonToken(CATDialog iDialog)
	{
		return (ENOVILogonToken)CATSession.getCurrentSession().getProperty("LogonToken");
	}
}
