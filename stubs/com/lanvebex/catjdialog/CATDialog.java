// Stand-in for the PLM web server's dialog framework: the base of every widget.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Vector;

public class CATDialog
{
	private CATDialog parent;
	private String name;
	private Vector children = new Vector();

	public CATDialog(CATDialog iParent, String iName)
	{
		parent = iParent;
		name = iName;
		if(parent != null)
			parent.children.addElement(this);
	}

	public String getName()
	{
		return name;
	}

	public Enumeration getChildren()
	{
		return children.elements();
	}

	// the dialog box this widget belongs to
	public CATDialog getRoot()
	{
		CATDialog root = this;
		while(root.parent != null)
			root = root.parent;
		return root;
	}
}
