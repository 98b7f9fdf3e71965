// Stand-in for the PLM web server's dialog framework: a combo box; only an item it holds can be selected.
package com.lanvebex.catjdialog;

import java.util.Vector;

public class CATComboBox extends CATDialog
{
	private Vector items = new Vector();
	private String selection = null;

	public CATComboBox(CATDialog iParent, String iName)
	{
		super(iParent, iName);
	}

	public void addItem(String iItem)
	{
		items.addElement(iItem);
	}

	public Vector getItems()
	{
		return items;
	}

	public String getSelection()
	{
		return selection;
	}

	// false, and nothing selected, when the combo box does not hold the item
	public boolean setSelection(String iItem)
	{
		if(!items.contains(iItem))
			return false;
		selection = iItem;
		return true;
	}
}
