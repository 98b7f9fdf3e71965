// Stand-in for the PLM web server's base dialog controller: keeps the dialog and the parameters
// the dialog was opened with.
package com.lanvebex.pprnblcabase.controller;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import host.SiteObject;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class LCABaseDialogController
{
	private CATDialog dialog;
	private Hashtable parameters;

	public void init(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		dialog = iDialog;
		parameters = (Hashtable)iData;
	}

	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
	}

	public Object getParameter(String iName)
	{
		return parameters.get(iName);
	}

	// the PLM object named by the document's OID= token
	public ENOVIDataObject getDataObject(String iDocument)
	{
		StringTokenizer tokens = new StringTokenizer(iDocument, ";");
		while(tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			if(token.startsWith("OID="))
				return new SiteObject(token.substring(4));
		}
		return null;
	}

	public ENOVILogonToken getLogonToken()
	{
		return LCAJDialogUtils.getLogonToken(dialog);
	}

	public void unstack()
	{
		((CATDialogBox)dialog.getRoot()).close();
	}
}
