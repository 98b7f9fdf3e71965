// Stand-in for the SDM server: a small SDM server over the site file's tables.
// sdm.class.<class> lists a class's attributes in form order (<group>.<dbname> inside a pointer
// group); sdm.<class>.<obj_id>.<attribute> is a row. Aliases are a1, a2, ... by form position.
package com.lanvebex.sdmwebservices;

import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.types.Parameter;

import host.Site;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SDMWebServicesImpl implements ISDMWebServices
{
	private int state = 0;

	public String executeCommand(SessionToken iToken, Parameter[] iParams)
	{
		Hashtable params = new Hashtable();
		for(int i = 0; i < iParams.length; i++)
			params.put(iParams[i].getName(), iParams[i].getValue() == null ? "" : iParams[i].getValue());
		String page = (String)params.get("page");
		String event = (String)params.get("EVENT");
		if("search".equals(params.get("PowerSearchComponent_EVENT")))
			return search(params);
		if("modify".equals(params.get("EditComponent_EVENT")))
			return modify(iToken, params);
		if("EditPage".equals(page) && "load".equals(event) && params.containsKey("OBJ_ID"))
			return loadRow((String)params.get("CLS_DBNAME"), (String)params.get("OBJ_ID"));
		if("EditPage".equals(page) && "load".equals(event))
			return loadForm((String)params.get("CLS_NAME"));
		if("PowerSearchPage".equals(page) && "load".equals(event))
			return reply("");
		if("SDMNCIPage".equals(page) && "modifyPLMItemProjectsStatus".equals(event))
			return approveProjects(iToken, (String)params.get("PLMITEMID"), (String)params.get("PLMREVISION"));
		return alert(true, "Unknown command " + page + " " + event);
	}

	private String loadForm(String iClass)
	{
		String[] attrs = form(iClass);
		if(attrs == null)
			return alert(true, "Unknown class " + iClass);
		return reply(properties(iClass, attrs, null));
	}

	private String loadRow(String iClass, String iObjId)
	{
		String[] attrs = form(iClass);
		if(attrs == null || !rows(iClass).contains(iObjId))
			return alert(true, "No " + iClass + " row '" + iObjId + "'");
		return reply(properties(iClass, attrs, iObjId));
	}

	// PowerSearchComponent_s_<alias>=<value>: the rows that match every criterion
	private String search(Hashtable iParams)
	{
		String cls = (String)iParams.get("PowerSearchComponent_CLS_NAME");
		String[] attrs = form(cls);
		if(attrs == null)
			return alert(true, "Unknown class " + cls);
		Hashtable criteria = new Hashtable();
		String prefix = "PowerSearchComponent_s_";
		Enumeration names = iParams.keys();
		while(names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			if(!name.startsWith(prefix))
				continue;
			String attr = attribute(attrs, name.substring(prefix.length()));
			// a criterion on no attribute of the form matches no row
			if(attr == null)
				return reply("");
			criteria.put(attr, iParams.get(name));
		}
		StringBuffer xml = new StringBuffer();
		Enumeration found = find(cls, criteria).elements();
		while(found.hasMoreElements())
			xml.append("<Row obj_id=\"" + escape((String)found.nextElement()) + "\"/>");
		return reply(xml.toString());
	}

	// the row takes the submitted form: an attribute not sent becomes empty
	private String modify(SessionToken iToken, Hashtable iParams)
	{
		String cls = (String)iParams.get("EditComponent_CLS_NAME");
		String objId = (String)iParams.get("EditComponent_OBJ_ID");
		String[] attrs = form(cls);
		if(attrs == null || !rows(cls).contains(objId))
			return alert(true, "No " + cls + " row '" + objId + "'");
		StringBuffer changes = new StringBuffer();
		for(int i = 0; i < attrs.length; i++)
		{
			String value = (String)iParams.get("EditComponent_e_a" + (i + 1));
			if(value == null)
				value = "";
			if(!value.equals(value(cls, objId, attrs[i])))
			{
				Site.set("sdm." + cls + "." + objId + "." + attrs[i], value);
				changes.append(" " + attrs[i] + "=" + value);
			}
		}
		System.out.println("sdm: " + iToken.getUserId() + " modified " + cls + " " + objId + ":" + changes);
		return alert(false, "Item modified");
	}

	private String approveProjects(SessionToken iToken, String iItemId, String iRevision)
	{
		String cls = "SDM_PLM_ITEM_PROJECTS";
		Hashtable criteria = new Hashtable();
		criteria.put("SDM_PLM_ITEM_ID", iItemId);
		criteria.put("SDM_PLM_REV", iRevision);
		Vector found = find(cls, criteria);
		if(found.isEmpty())
			return alert(true, "No " + cls + " rows for " + iItemId + " " + iRevision);
		for(int i = 0; i < found.size(); i++)
			Site.set("sdm." + cls + "." + found.elementAt(i) + ".SDM_APPROVAL_STATUS", "APPROVED");
		System.out.println("sdm: " + iToken.getUserId() + " set SDM_APPROVAL_STATUS=APPROVED on " + cls + " " + found);
		return alert(false, "Item projects status modified");
	}

	private String[] form(String iClass)
	{
		String list = Site.get("sdm.class." + iClass);
		if(list == null)
			return null;
		StringTokenizer tokens = new StringTokenizer(list, ",");
		String[] attrs = new String[tokens.countTokens()];
		for(int i = 0; i < attrs.length; i++)
			attrs[i] = tokens.nextToken().trim();
		return attrs;
	}

	private String attribute(String[] iAttrs, String iAlias)
	{
		for(int i = 0; i < iAttrs.length; i++)
		{
			if(iAlias.equals("a" + (i + 1)))
				return iAttrs[i];
		}
		return null;
	}

	// the obj_ids of a class's rows, in order
	private Vector rows(String iClass)
	{
		Vector rows = new Vector();
		String prefix = "sdm." + iClass + ".";
		Enumeration keys = Site.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			if(!key.startsWith(prefix) || key.indexOf('.', prefix.length()) < 0)
				continue;
			String objId = key.substring(prefix.length(), key.indexOf('.', prefix.length()));
			if(!rows.contains(objId))
				rows.addElement(objId);
		}
		Collections.sort(rows);
		return rows;
	}

	private Vector find(String iClass, Hashtable iCriteria)
	{
		Vector found = new Vector();
		Enumeration rows = rows(iClass).elements();
		while(rows.hasMoreElements())
		{
			String objId = (String)rows.nextElement();
			boolean match = true;
			Enumeration attrs = iCriteria.keys();
			while(attrs.hasMoreElements())
			{
				String attr = (String)attrs.nextElement();
				match = match && iCriteria.get(attr).equals(value(iClass, objId, attr));
			}
			if(match)
				found.addElement(objId);
		}
		return found;
	}

	private String value(String iClass, String iObjId, String iAttr)
	{
		String value = Site.get("sdm." + iClass + "." + iObjId + "." + iAttr);
		return value == null ? "" : value;
	}

	// an XDProperty per attribute, those of a pointer group inside the group's XDProperty;
	// with the row's values when a row is given
	private String properties(String iClass, String[] iAttrs, String iObjId)
	{
		StringBuffer xml = new StringBuffer();
		String group = null;
		for(int i = 0; i < iAttrs.length; i++)
		{
			int dot = iAttrs[i].indexOf('.');
			String attrGroup = dot < 0 ? null : iAttrs[i].substring(0, dot);
			if(group != null && !group.equals(attrGroup))
				xml.append("</XDProperty>");
			if(attrGroup != null && !attrGroup.equals(group))
				xml.append("<XDProperty dbname=\"" + escape(attrGroup) + "\">");
			group = attrGroup;
			xml.append("<XDProperty dbname=\"" + escape(iAttrs[i].substring(dot + 1)) + "\" alias=\"a" + (i + 1) + "\"");
			if(iObjId != null)
				xml.append(" value=\"" + escape(value(iClass, iObjId, iAttrs[i])) + "\"");
			xml.append("/>");
		}
		if(group != null)
			xml.append("</XDProperty>");
		return xml.toString();
	}

	private String reply(String iBody)
	{
		state++;
		return "<Reply><SessionInfo State=\"" + state + "\"/>" + iBody + "</Reply>";
	}

	private String alert(boolean iError, String iMessage)
	{
		return reply("<Alert iserror=\"" + iError + "\"><Message>" + escape(iMessage) + "</Message></Alert>");
	}

	private String escape(String iText)
	{
		return iText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
