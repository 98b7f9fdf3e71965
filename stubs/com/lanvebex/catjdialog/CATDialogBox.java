// Stand-in for the PLM web server's dialog framework: the root of a dialog; unstacking closes it.
package com.lanvebex.catjdialog;

public class CATDialogBox extends CATDialog
{
	private boolean closed = false;

	public CATDialogBox(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}

	public void close()
	{
		closed = true;
		System.out.println("dialog: " + getName() + " closed");
	}

	public boolean isClosed()
	{
		return closed;
	}
}
