// Stand-in for the PLM web server's dialog framework: a frame with a title.
package com.lanvebex.catjdialog;

public class CATDialogFrame extends CATFrame
{
	private String title = "";

	public CATDialogFrame(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}

	public void setTitle(String iTitle)
	{
		title = iTitle;
	}

	public String getTitle()
	{
		return title;
	}
}
