// Stand-in for the PLM web server's dialog framework: a text field, "" until set.
package com.lanvebex.catjdialog;

public class CATTextField extends CATDialog
{
	private String text = "";

	public CATTextField(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String iText)
	{
		text = iText;
	}
}
