// Stand-in for the PLM web server's dialog framework: a widget with no state of its own.
package com.lanvebex.catjdialog;

public class CATWebPartFrame extends CATFrame
{
	public CATWebPartFrame(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}
}
