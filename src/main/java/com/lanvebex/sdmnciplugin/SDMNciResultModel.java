/*
 * Sets the approval status of one SDM_ITEM_TO_PLM_ITEM record through a chain of SDM web-service
 * page events. Every request goes through the service handle and session token bound in the
 * constructor. modifyPLMItemStatus first loads the class-level edit page to map database names to
 * UI aliases. It then runs a power search by PLM item id and revision to find the record's obj_id,
 * loads that record's edit page, and copies its property values. Finally it sends a modify event
 * with those values and the new approval status, and reads the reply's Alert. getEditMessage only
 * has text after an edit reply was judged an error.
 */
package com.lanvebex.sdmnciplugin;

import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.ISDMWebServices;
import com.lanvebex.sdmwebservices.types.Parameter;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Wraps SDM web-service page events (power search, edit page load, modify) and parses their XML
 * replies with DOM, with the service handle and session token of the session that built it.
 */
public class SDMNciResultModel {

	/**
	 * Static, so all instances share the one monitor looked up under "SDMLog" when the class
	 * loads.
	 */
	public static CATIMonitor trace = CATMonitorManager.get("SDMLog");
	public CATSession _session;
	/**
	 * Static field that every construction overwrites with the same literal, so all instances see
	 * that value.
	 */
	public static String startCls;
	/**
	 * Snapshot of the session's "STATE" property taken at construction; the requests below echo
	 * the STATE taken from each service reply instead.
	 */
	public String state;

	/**
	 * Binds the current session, the SDM service and the session's SDM token.
	 */
	public SDMNciResultModel() {
		trace.traceText("Constructor:: Creating NCIResult Model object");
		_session = CATSession.getCurrentSession();
		// The cast requires the "STATE" property to be a String or null; any other type throws
		// ClassCastException during construction.
		state = (String) _session.getProperty("STATE");
		System.out.println("state::" + state);
		startCls = "Supplemental Information";
		sdmservices = (ISDMWebServices) CATServiceManager.getInstance()
				.findService("urn:com:lanvebex:SDMWebServicesImpl:SDMWebServicesWS:SDMWebServicesImpl");

		// The token is looked up under "SDMAdapter" for this session and is passed with every
		// executeCommand call in this class.
		sdmSessionToken = WSRegisterManager.getRegisterManager(_session)
				.getSessionToken("SDMAdapter");

	}

	/**
	 * Returns false only when the final modify reply carries an Alert with iserror exactly
	 * "false". It returns true when the class edit page cannot be loaded, when any step inside the
	 * try throws (including a null action), or when the Alert reports an error. An action of
	 * "Approve" in any case gives APPROVED; any other value gives UNAPPROVED.
	 */
	public boolean modifyPLMItemStatus(String PLMItemid, String PLMRevision,
			String action) {

		Element node;
		System.out.println("inside modifyPLMItemStatus");
		String itemtoPLMdbLabel = "SDM_ITEM_TO_PLM_ITEM";
		String obj_id = null;
		String powerSearchSTATE;
		// Get Edit page prebuilt Data
		Document dom = getEditpageModel(itemtoPLMdbLabel, null);
		// Null means the load request or its parse failed, and the method reports this as an error
		// outcome.
		if (dom == null) {
			return true;
		}

		// This STATE is only traced; the later requests echo the STATE from the power-search
		// reply.
		String editSTATE = getSession(dom);
		trace.traceText("STATE-->" + editSTATE);

		// Get ALL THE UIS FOR MODIFY EVENT
		String PLM_Item_ID_UIS = getAliasForADBLabel(dom, "SDM_PLM_ITEM_ID",
				"XDProperty");
		String PLM_Revision_UIS = getAliasForADBLabel(dom, "SDM_PLM_REV",
				"XDProperty");

		String item_id_UIS = getAliasForADBLabel(dom, "CDM_ITEM_ID",
				"XDProperty");
		String itemOrg_UIS = getAliasForADBLabel(dom,
				"CDM_ORGANIZATION_CODE", "XDProperty");
		String ITEM_TYPE_UIS = getAliasForADBLabel(dom, "CDM_ITEM_TYPE",
				"XDProperty");
		String revision_UIS = getAliasForADBLabel(dom, "CDM_REVISION",
				"XDProperty");

		String PLM_Domain_UIS = getAliasForADBLabel(dom, "SDM_PLM_DOMAIN",
				"XDProperty");
		// SDM_DOMAIN_NAME occurs under two parent properties, so the four-argument overload picks
		// the child under SDM_PLM_PROJ_DOMAIN here and under SDM_APPR_PROJ_DOMAIN on the next
		// line. Every child of those parents must be an Element, and this call sits outside the
		// try, so a ClassCastException would leave the method.
		String Domain_Name_UIS = getAliasForADBLabel(dom,
				"SDM_DOMAIN_NAME", "SDM_PLM_PROJ_DOMAIN", "XDProperty");
		String PENDING_APPROVAL_Domain_Name_UIS = getAliasForADBLabel(dom, 
				"SDM_DOMAIN_NAME", "SDM_APPR_PROJ_DOMAIN", "XDProperty");

		String Part_Family_Revision_UIS = getAliasForADBLabel(dom,
				"SDM_PART_FAM_REV", "XDProperty");

		String SDM_APPROVAL_STATUS_UIS = getAliasForADBLabel(dom,
				"SDM_APPROVAL_STATUS", "XDProperty");
		String SDM_DATE_LAST_MODIFIED_UIS = getAliasForADBLabel(dom,
				"SDM_DATE_LAST_MODIFIED", "XDProperty");
		String SDM_IS_CURR_VER_UIS = getAliasForADBLabel(dom,
				"SDM_IS_CURR_VER", "XDProperty");
		String SDM_IS_RESOLVED_UIS = getAliasForADBLabel(dom,
				"SDM_IS_RESOLVED", "XDProperty");
		String SDM_PLM_DOM_TYPE_UIS = getAliasForADBLabel(dom,
				"SDM_PLM_DOM_TYPE", "XDProperty");
		String SDM_PLM_STATUS_UIS = getAliasForADBLabel(dom,
				"SDM_PLM_STATUS", "XDProperty");
		String SDM_PART_FAM_ID_UIS = getAliasForADBLabel(dom,
				"SDM_PART_FAM_ID", "XDProperty");
		String SDM_PART_FAM_NAME_UIS = getAliasForADBLabel(dom,
				"SDM_PART_FAM_NAME", "XDProperty");
		String SDM_SOURCE_REV_UIS = getAliasForADBLabel(dom,
				"SDM_SOURCE_REV", "XDProperty");
		String SDM_SYNC_STAMP_UIS = getAliasForADBLabel(dom,
				"SDM_SYNC_STAMP", "XDProperty");
		String SDM_PROG_USAGE_UIS = getAliasForADBLabel(dom,
				"SDM_PROG_USAGE", "XDProperty");
		String SDM_PLM_APPLIC_UIS = getAliasForADBLabel(dom,
				"SDM_PLM_APPLIC", "XDProperty");

		// Power Search
		try {

			// Opens the power-search page for the link class; the STATE in its reply must be
			// echoed by the search, edit-load and modify requests that follow.
			Parameter[] paramPowerSearch = {
					new Parameter("page", "PowerSearchPage"),
					new Parameter("EVENT", "load"),
					new Parameter("CLS_NAME", itemtoPLMdbLabel),
					new Parameter("invokerPagepage", "CategoryBrowserPage") };

			String result = sdmservices.executeCommand(sdmSessionToken,
					paramPowerSearch);

			// One factory with external entities and DTD loading off is used for all three parses,
			// and a fresh DocumentBuilder is made before each parse.
			DocumentBuilderFactory factory = createDocumentBuilderFactory();
			DocumentBuilder docBuilder;

			docBuilder = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource(
					new StringReader(result));

			System.out.println("after calling powersearch result::" + result);
			dom = docBuilder.parse(inputSource);

			// If the reply has no SessionInfo element, getSession returns "1" and that value is
			// echoed from here on.
			powerSearchSTATE = getSession(dom);
			System.out.println("STATE-->" + powerSearchSTATE);

			// Search criteria are keyed by alias. If the PLM item id alias were "X", the item id
			// would be sent as "PowerSearchComponent_s_X".
			Parameter[] paramSearch = {
					new Parameter("STATE", powerSearchSTATE),
					new Parameter("PowerSearchComponent_EVENT", "search"),
					new Parameter("PowerSearchComponent_CLS_NAME",
							itemtoPLMdbLabel),
					new Parameter("page", "PowerSearchPage"),
					new Parameter("PowerSearchComponent_s_"
							+ PLM_Item_ID_UIS, PLMItemid),
					new Parameter("PowerSearchComponent_s_"
							+ PLM_Revision_UIS, PLMRevision) };
			result = sdmservices.executeCommand(sdmSessionToken, paramSearch);

			inputSource = new InputSource(new StringReader(
					result));
			System.out.println("after calling search result::" + result);

			docBuilder = factory.newDocumentBuilder();
			dom = docBuilder.parse(inputSource);

			Element root = dom.getDocumentElement();
			if (root != null) {
				System.out.println("root is not null ");
				// Only the first Row is used, so later matches are ignored. With no Row, obj_id
				// stays null and is still sent as OBJ_ID and EditComponent_OBJ_ID.
				NodeList lst = root.getElementsByTagName("Row");
				if (lst != null) {
					System.out.println("lst is not null " + lst.getLength());
					if (lst.getLength() > 0) {
						node = (Element) lst.item(0);
						obj_id = node.getAttribute("obj_id");
						System.out.println("PLM link class item obj_id  --> "
								+ obj_id);
					}
				}
			}

			// Load Edit Page
			Parameter[] editanItem = { new Parameter("STATE", powerSearchSTATE),
					new Parameter("EVENT", "load"),
					new Parameter("CLS_DBNAME", itemtoPLMdbLabel),
					new Parameter("page", "EditPage"),
					new Parameter("invokerPage", "ResultsPage"),
					new Parameter("OBJ_ID", obj_id) };

			// Loads the edit page of the record found by the search; its XDProperty values become
			// the field values of the modify event.
			result = sdmservices.executeCommand(sdmSessionToken,
					editanItem);
			inputSource = new InputSource(new StringReader(
					result));
			System.out
					.println("after calling edit page with a obj id search result::"
							+ result);

			docBuilder = factory.newDocumentBuilder();
			dom = docBuilder.parse(inputSource);

			root = dom.getDocumentElement();
			// Each field starts as "", so a property missing from the edit-page reply is sent back
			// empty in the modify event.
			String CDM_ITEM_ID = "";
			String CDM_ORGANIZATION_CODE = "";
			String CDM_ITEM_TYPE = "";
			String CDM_REVISION = "";
			String SDM_PLM_DOMAIN = "";
			String SDM_PLM_ITEM_ID = "";
			String SDM_DOMAIN_NAME = "";
			String SDM_PLM_REV = "";
			String SDM_PART_FAM_REV = "";
			String SDM_DATE_LAST_MODIFIED = "";
			String SDM_IS_CURR_VER = "";
			String SDM_IS_RESOLVED = "";
			String SDM_PLM_DOM_TYPE = "";
			String SDM_PLM_STATUS = "";
			String SDM_PART_FAM_ID = "";
			String SDM_PART_FAM_NAME = "";
			String SDM_SOURCE_REV = "";
			String SDM_SYNC_STAMP = "";
			String SDM_PROG_USAGE = "";
			String SDM_PLM_APPLIC = "";
			// The approval status is the one value not copied from the edit page; it comes from
			// action, and an SDM_APPROVAL_STATUS property in the reply is not matched by the chain
			// below.
			String SDM_APPROVAL_STATUS = "APPROVED";
			if (!action.equalsIgnoreCase("Approve")) {
				SDM_APPROVAL_STATUS = "UNAPPROVED";
			}
			// Copy all the values from edit page
			if (root != null) {
				NodeList lst = root.getElementsByTagName("XDProperty");
				if (lst != null) {
					Element nodeElement = null;
					String dbname = null;
					String dbvalue = null;
					// If a dbname occurs more than once, the last value read wins. A missing
					// attribute reads as "" under DOM rules, so dbname is never null here, and
					// unknown names fall through unassigned.
					for (int i = 0; i < lst.getLength(); i++) {
						nodeElement = (Element) lst.item(i);
						if (nodeElement != null) {
							dbname = nodeElement.getAttribute("dbname");
							System.out.println("dbname  : " + dbname);
							dbvalue = nodeElement.getAttribute("value");
							System.out.println("dbvalue  : " + dbvalue);
							if (dbname.equals("CDM_ITEM_ID")) {
								CDM_ITEM_ID = dbvalue;
							} else if (dbname
									.equals("CDM_ORGANIZATION_CODE")) {
								CDM_ORGANIZATION_CODE = dbvalue;
							} else if (dbname.equals("CDM_ITEM_TYPE")) {
								CDM_ITEM_TYPE = dbvalue;
							} else if (dbname.equals("CDM_REVISION")) {
								CDM_REVISION = dbvalue;
							} else if (dbname.equals("SDM_PLM_DOMAIN")) {
								SDM_PLM_DOMAIN = dbvalue;
							} else if (dbname.equals("SDM_PLM_ITEM_ID")) {
								SDM_PLM_ITEM_ID = dbvalue;
							} else if (dbname.equals("SDM_DOMAIN_NAME")) {
								SDM_DOMAIN_NAME = dbvalue;
							} else if (dbname.equals("SDM_PLM_REV")) {
								SDM_PLM_REV = dbvalue;
							} else if (dbname.equals("SDM_PART_FAM_REV")) {
								SDM_PART_FAM_REV = dbvalue;
							} else if (dbname
									.equals("SDM_DATE_LAST_MODIFIED")) {
								SDM_DATE_LAST_MODIFIED = dbvalue;
							} else if (dbname.equals("SDM_IS_CURR_VER")) {
								SDM_IS_CURR_VER = dbvalue;
							} else if (dbname.equals("SDM_IS_RESOLVED")) {
								SDM_IS_RESOLVED = dbvalue;
							} else if (dbname.equals("SDM_PLM_DOM_TYPE")) {
								SDM_PLM_DOM_TYPE = dbvalue;
							} else if (dbname.equals("SDM_PLM_STATUS")) {
								SDM_PLM_STATUS = dbvalue;
							} else if (dbname.equals("SDM_PART_FAM_ID")) {
								SDM_PART_FAM_ID = dbvalue;
							} else if (dbname.equals("SDM_PART_FAM_NAME")) {
								SDM_PART_FAM_NAME = dbvalue;
							} else if (dbname.equals("SDM_SOURCE_REV")) {
								SDM_SOURCE_REV = dbvalue;
							} else if (dbname.equals("SDM_SYNC_STAMP")) {
								SDM_SYNC_STAMP = dbvalue;
							} else if (dbname.equals("SDM_PROG_USAGE")) {
								SDM_PROG_USAGE = dbvalue;
							} else if (dbname.equals("SDM_PLM_APPLIC")) {
								SDM_PLM_APPLIC = dbvalue;
							}
						}
					}
				}
			}

			// Execute an edit event
			Parameter[] modifyItem = {
					new Parameter("STATE", powerSearchSTATE),
					new Parameter("EditComponent_IS_ANY_EDITMODEL_MODIFIED",
							"true"),
					new Parameter("EditComponent_EVENT", "modify"),
					new Parameter("EditComponent_CLS_NAME", itemtoPLMdbLabel),
					new Parameter("invokedComponent", "EditComponent"),
					new Parameter("page", "EditPage"),
					new Parameter("TARGET_PAGE", "EditPage"),
					new Parameter("EditComponent_OBJ_ID", obj_id),
					new Parameter("EditComponent_e_" + item_id_UIS,
							CDM_ITEM_ID),
					new Parameter("EditComponent_e_" + itemOrg_UIS,
							CDM_ORGANIZATION_CODE),
					new Parameter("EditComponent_e_" + ITEM_TYPE_UIS,
							CDM_ITEM_TYPE),
					new Parameter("EditComponent_e_" + revision_UIS,
							CDM_REVISION),
					new Parameter("EditComponent_e_" + PLM_Domain_UIS,
							SDM_PLM_DOMAIN),
					new Parameter("EditComponent_e_" + PLM_Item_ID_UIS,
							SDM_PLM_ITEM_ID),
					new Parameter("EditComponent_e_" + Domain_Name_UIS,
							SDM_DOMAIN_NAME),
					new Parameter("EditComponent_e_" + PLM_Revision_UIS,
							SDM_PLM_REV),
					new Parameter("EditComponent_e_"
							+ Part_Family_Revision_UIS, SDM_PART_FAM_REV),
					new Parameter("EditComponent_e_"
							+ SDM_APPROVAL_STATUS_UIS, SDM_APPROVAL_STATUS),
					new Parameter("EditComponent_e_" + SDM_PLM_APPLIC_UIS,
							SDM_PLM_APPLIC),
					new Parameter("EditComponent_e_"
							+ SDM_DATE_LAST_MODIFIED_UIS,
							SDM_DATE_LAST_MODIFIED),
					new Parameter("EditComponent_e_" + SDM_IS_CURR_VER_UIS,
							SDM_IS_CURR_VER),
					new Parameter("EditComponent_e_" + SDM_IS_RESOLVED_UIS,
							SDM_IS_RESOLVED),
					new Parameter("EditComponent_e_" + SDM_PLM_DOM_TYPE_UIS,
							SDM_PLM_DOM_TYPE),
					new Parameter("EditComponent_e_" + SDM_PLM_STATUS_UIS,
							SDM_PLM_STATUS),
					new Parameter("EditComponent_e_" + SDM_PART_FAM_ID_UIS,
							SDM_PART_FAM_ID),
					new Parameter("EditComponent_e_"
							+ SDM_PART_FAM_NAME_UIS, SDM_PART_FAM_NAME),
					new Parameter("EditComponent_e_" + SDM_SOURCE_REV_UIS,
							SDM_SOURCE_REV),
					new Parameter("EditComponent_e_" + SDM_SYNC_STAMP_UIS,
							SDM_SYNC_STAMP),
					new Parameter("EditComponent_e_" + SDM_PROG_USAGE_UIS,
							SDM_PROG_USAGE),
					new Parameter("EditComponent_e_"
							+ PENDING_APPROVAL_Domain_Name_UIS, "@")

			};

			result = sdmservices.executeCommand(sdmSessionToken, modifyItem);
			System.out
					.println("after calling modify event in edit page with a obj id search result::"
							+ result);

			// Parses the modify reply; an error reply also stores its Alert text for
			// getEditMessage.
			return getEditStatus(result);

		} catch (Exception e) {
			// Any failure in the chain, whether a service call, a parse, or a null action, is
			// logged here and the method falls through to return true.
			trace.traceText("Exception in getting domain");
			e.printStackTrace();
		}

		return true;
	}

	
	/**Call exposed service to modify item project table based on the action performed
	 * 
	 * @param PLMItemid - Item ID
	 * @param PLMRevision -Revision ID
	 * @param action- Action Approve/Status
	 */
	public void modifyPLMItemProjectsStatus(String PLMItemid,
			String PLMRevision, String action) {
		System.out.println("inside modifyPLMItemProjectsStatus");
		
		// Only "Approve", in any case, sends the event; other actions do nothing. A null action
		// throws NullPointerException here, outside the try. The reply is discarded and failures
		// are only logged.
		if (action.equalsIgnoreCase("Approve") ) {
			try {
				Parameter[] paramProjectsStatus = {
						new Parameter("page", "SDMNCIPage"),
						new Parameter("EVENT", "modifyPLMItemProjectsStatus"),
						new Parameter("PLMITEMID",PLMItemid),
						new Parameter("PLMREVISION",PLMRevision)};

				sdmservices.executeCommand(sdmSessionToken,
						paramProjectsStatus);
			} catch (Exception e) {
				trace.traceText("Exception in getting domain");
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * method name: getEditpageModel Description: This method returns the
	 * edit page model given a class and a form name
	 * 
	 * @param className:
	 *            class db name
	 * @param formName:
	 *            name of the form
	 * @return: parsed edit page Document, or null on failure
	 */
	private Document getEditpageModel(String className, String formName) {

		// A null formName falls back to the "DETAIL" form.
		String formNameValue = "DETAIL";

		if (formName != null) {
			formNameValue = formName;
		}
		Document dom = null;
		try {
			Parameter[] paramEdit = {
					new Parameter("page", "EditPage"),
					new Parameter("EVENT", "load"),
					new Parameter("CLS_NAME", className),
					new Parameter("invokerPagepage", "CategoryBrowserPage"),
					new Parameter("FORM_NAME", formNameValue) };

			String result = sdmservices.executeCommand(sdmSessionToken,
					paramEdit);

			DocumentBuilderFactory factory = createDocumentBuilderFactory();
			DocumentBuilder docBuilder;

			docBuilder = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource(
					new StringReader(result));

			trace.traceText("after calling edit result::" + result);
			dom = docBuilder.parse(inputSource);
		} catch (Exception e) {
			trace.traceText("Exception in getting EditPage");
			e.printStackTrace();

		}

		// Null when the service call, the factory setup or the parse threw; modifyPLMItemStatus
		// treats null as an error.
		return dom;
	}

	// Parser factory that does not resolve external entities or DTDs
	private static DocumentBuilderFactory createDocumentBuilderFactory()
			throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// setFeature throws ParserConfigurationException when the parser does not support a
		// feature. Each caller catches it: getEditpageModel returns null, modifyPLMItemStatus
		// returns true, and getEditStatus counts it as an error.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Returns the State attribute of the first SessionInfo element anywhere under the root. It
	 * returns "1" when there is no such element, and "" when that element has no State attribute.
	 */
	private String getSession(Document dom) {
		Element root = dom.getDocumentElement();
		String editSTATE = "1"; 

		if (root != null) {
			NodeList lst = root.getElementsByTagName("SessionInfo");
			if (lst != null) {
				Element node = (Element) lst.item(0);
				if (node != null) {
					editSTATE = node.getAttribute("State");
				}
			}
		}
		return editSTATE;
	}

	/**
	 * Starts with iserror "true", so a reply that fails to parse or has no Alert counts as an
	 * error. In that case the default message text is what gets stored in editMessage.
	 */
	private boolean getEditStatus(String result) {
		Element root = null;
		String iserror = "true";
		String message = "Item Successfully Inserted";
		boolean error = true;

		try {
			DocumentBuilderFactory factory = createDocumentBuilderFactory();
			DocumentBuilder docBuilder;

			docBuilder = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource(
					new StringReader(result));

			Document dom = docBuilder.parse(inputSource);
			root = dom.getDocumentElement();
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (root != null) {
			NodeList lst = root.getElementsByTagName("Alert");
			if (lst != null) {
				// Only the first Alert in the document is read; the cast assumes that item is an
				// Element.
				Element nodeElement = (Element) lst.item(0);
				Node node = lst.item(0);
				if (node != null) {
					iserror = nodeElement.getAttribute("iserror");
					System.out.println("iserror  : " + iserror);
					// The message is the value of the Alert's first child's first child, so the
					// reply must nest the text two levels down. Otherwise getFirstChild yields
					// null and a NullPointerException leaves this method.
					node = node.getFirstChild();
					node = node.getFirstChild();
					message = node.getNodeValue();
					System.out.println("message  : " + message);
				}
			}
		}
		// Only the exact string "false" means success. editMessage is written only on error and
		// never cleared, so after a later success it still holds the last failure's text.
		if (iserror.equals("false")) {
			error = false;
		}else{
			editMessage=message;
			System.out.println("editMessage  : " + editMessage);
		}
		return error;
	}

	/**
	 * Returns null until some edit reply on this instance has been judged an error.
	 */
	String getEditMessage()
	{
		return editMessage;
	}
	/**
	 * Scans every element with tag searchOption and returns the alias of the last one whose dbname
	 * equals DBLabel, or "" when none match or the root is null.
	 */
	private String getAliasForADBLabel(Document dom, String DBLabel,
			String searchOption) {
		Element root = dom.getDocumentElement();
		String alias = "";
		String dbname = "";

		if (root != null) {
			// check for the load component and get the description
			NodeList lst = root.getElementsByTagName(searchOption);

			if (lst != null) {

				for (int i = 0; i < lst.getLength(); i++) {
					Element nodeEle = (Element) lst.item(i);
					if (nodeEle != null) {
						dbname = nodeEle.getAttribute("dbname");
						if (dbname.equals(DBLabel)) {
							alias = nodeEle.getAttribute("alias");
						}
					}
				}
			}
		}
		return alias;
	}

	/**
	 * Two-level lookup. For each searchOption element whose dbname is PointerDBLabel, it scans
	 * that element's direct children for dbname DBLabel. The last match across all such parents
	 * wins, and "" is returned if none match. Each child node is cast to Element.
	 */
	String getAliasForADBLabel(Document dom, String DBLabel,
			String PointerDBLabel, String searchOption) {
		// Uses for extracting children data
		Element root = dom.getDocumentElement();
		String alias = "";
		String dbname = "";
		if (root != null) {
			// check for the load component and get the description
			NodeList lst = root.getElementsByTagName(searchOption);

			if (lst != null) {

				for (int i = 0; i < lst.getLength(); i++) {
					Element nodeEle = (Element) lst.item(i);
					if (nodeEle != null) {
						dbname = nodeEle.getAttribute("dbname");
						if (dbname.equals(PointerDBLabel)) {

							NodeList childLst = nodeEle.getChildNodes();

							for (int j = 0; j < childLst.getLength(); j++) {
								// Reassigning nodeEle only affects this loop variable; the outer
								// loop fetches its next element by index, so the scan is not
								// disturbed.
								nodeEle = (Element) childLst.item(j);
								if (nodeEle != null) {
									dbname = nodeEle.getAttribute("dbname");
									if (dbname.equals(DBLabel)) {
										alias = nodeEle.getAttribute("alias");
									}
								}
							}
						}
					}
				}
			}
		}
		return alias;
	}

	/**
	 * Both fields are set once in the constructor, and every executeCommand call in this class
	 * uses them; a null service handle makes each call throw.
	 */
	private ISDMWebServices sdmservices;
	private SessionToken sdmSessionToken;

	private String editMessage; // to store the error message after edit event has been generated

}
