// Stand-in for the PLM web server's dialog framework: a widget with no state of its own.
package com.lanvebex.catjdialog;

public class CATFrame extends CATDialog
{
	public CATFrame(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}
}
