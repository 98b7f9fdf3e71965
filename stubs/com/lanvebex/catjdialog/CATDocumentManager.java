// Stand-in for the PLM web server's dialog framework: which document each open dialog is on.
package com.lanvebex.catjdialog;

import java.util.Hashtable;

public class CATDocumentManager
{
	private static Hashtable documents = new Hashtable();

	public static void setDocument(CATDialog iDialog, String iDocument)
	{
		documents.put(iDialog.getRoot(), iDocument);
	}

	public static String getDocument(CATDialog iDialog)
	{
		return (String)documents.get(iDialog.getRoot());
	}
}
