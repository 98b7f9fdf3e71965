/*
 * Backs an approval dialog for a workflow workitem. onCreate copies the "project" and
 * "description" entries of the incoming Hashtable into the domain and request-comment fields. onOK
 * reads the approver's inputs and the chosen action, then resolves the dialog's document to its
 * real item and updates that item's project status. It then checks in the workitem named by the
 * "OID" parameter and unstacks the dialog only when check-in succeeds. createActionLst supplies
 * the "Approve"/"Reject" choices that onOK reads back from lstAction.
 */
package com.lanvebex.sdmnciplugin;

import ca.galaxia.GalException;
import ca.galaxia.GalWFUtil;
import ca.galaxia.epm.relation.GalIORelCore;
import ca.galaxia.workflow.GalCommandHandler;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.ibm.workflow.api.ExecutionService;

import java.util.Enumeration;
import java.util.Hashtable;

public class SdmPPNCICEApprovalController extends LCABaseDialogController
{

	public SdmPPNCICEApprovalController()
	{

	}
	
	public CATTextField		 item;
	public CATTextField		 project;
	public CATTextField		 description;
	public CATTextField		 ce_comments;
	public CATTextField		 ItemType;
	public CATFrame			 frmApprover;
	public CATLabel			 lblTitle;
	public CATWebPartFrame	 webFrmPartInfo;
	public CATFrame			 frmPart;
	public CATLabel			 lblDomainName;
	public CATTextField		 PLMDomain;
	public CATLabel			 lblReqComment;
	public CATTextField		 reqComments;
	public CATWebPartFrame	 webFrmApprover;
	public CATFrame			 frmApproverInfo;
	public CATLabel			 lblComments;
	public CATTextField		 comments;
	public CATLabel			 lblAction;
	public CATComboBox		 lstAction;
	public CATButton		 btnSubmit;
	public CATDialogBox		 dlgApprover;
	public CATDialogFrame	 dlgFrmApprover;
	public CATFrame			 frmPartPromote;
	
	
	private String	oid;
	
	private String	pOID;
	
	ENOVIDataObject[] objs	= new ENOVIDataObject[1];
	
	String uuid				= "";

	/**
	 * Becomes true only when checkinWorkItem reports success, and is reset to false in both catch
	 * blocks of onOK.
	 */
	boolean	workflowCheckIn = false;

	String activityName		= "";

	private static final String	TRACE_NAME	= "SdmNCIPartPromote.Workflow";

	private static final String	MSG_FILE	= "GalECRErrorMessages";

	/**
	 * This method is used to initialize the fields of controller
	 * @param iDialog
	 * @param iNotification
	 * @param iData
	 */
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		
		
		// Every exception is printed and swallowed, so the caller of onCreate never sees a
		// failure.
		try{
			init(iDialog, iNotification, iData);
			// iData must be a Hashtable or null; any other type throws ClassCastException, which
			// the catch below absorbs.
			populateDialog((Hashtable)iData);
			
			System.out.println("***********************in create********************");
			
			super.onCreate(iDialog,iNotification,iData);
			
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * This method is called for the approve and reject action of the user.
	 * It collects the named text fields, the comments and the chosen action,
	 * updates the project status of the underlying item with the action
	 * and checks in the workitem.
	 */
	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iData)	
	{

		try{
			Hashtable hash = new Hashtable();
			// Only children that are CATTextField and have a non-empty name are collected, keyed
			// by that name; for example a field named "x" holding "y" adds x→y to the check-in
			// data.
			Enumeration frame = frmApproverInfo.getChildren();

			if(frame != null)
			{
				System.out.println("frame::"+frame);
				while(frame.hasMoreElements())
				{
					Object textfldObj = frame.nextElement();
					System.out.println("textfldObj::"+textfldObj);
					
					if(textfldObj == null || !(textfldObj instanceof CATTextField))
						continue;

					CATTextField textfld = (CATTextField)textfldObj;
					String txtName = textfld.getName();
				
					if(txtName != null && !txtName.equals(""))
					{
						System.out.println("txtName::"+txtName);
						String value = textfld.getText();
						System.out.println("value::"+value);
						hash.put(txtName,value);
					}
				}
			}

			// These puts run after the loop, so they overwrite any text field that is itself named
			// "comments" or "action".
			hash.put("comments",comments.getText());
			hash.put("action",lstAction.getSelection());
			System.out.println("hash after populating::"+hash);
			String action = lstAction.getSelection();

			// Only "Approve", in any letter case, is logged as approved and every other selection
			// is logged as rejected; the raw string is what goes into the hash and the status
			// update.
			if(action.equalsIgnoreCase("Approve"))
				System.out.println("approved");
			else
				System.out.println("rejected");

			System.out.println("hash::"+hash);
			 ExecutionService service = GalWFUtil.getServiceFromHash();
			service.userID();
			ENOVILogonToken token = LCAJDialogUtils.getLogonToken(iDialog);
			System.out.println("login user ::"+token.getUserId());
			

			System.out.println("hash::"+hash);
			
			
			System.out.println("instance "+GalCommandHandler.getInstance());
			String _document= CATDocumentManager.getDocument(iDialog);
			System.out.println("_document "+_document);
			ENOVIDataObject object = getDataObject(_document);
		
			// resolve the workflow input object to the real item
			GalIORelCore galRelCore = GalIORelCore.getInstance();
			// Two lookups turn the document's data object into the item: first its input object,
			// then that object's real object. Only element 0 of each array is used, so an empty
			// array throws and lands in the generic catch.
			ENOVIDataObject[]  enoObjs = galRelCore.getInputObject(object, token);
			ENOVIDataObject enoObj = enoObjs[0];
			
			ENOVIDataObject[]  enoviaObjects = GalIORelCore.getRealIOObject(enoObj, token);
			ENOVIDataObject enoviaObject = enoviaObjects[0];
			
			// V_ID and V_version identify the item whose project status is changed.
			String v_id = (String)enoviaObject.getAttrValue("V_ID");
			String v_version = (String)enoviaObject.getAttrValue("V_version");
			
			System.out.println("v_id  "+v_id);
			System.out.println("v_version  "+v_version);
			SDMNciResultModel result_model = new SDMNciResultModel();
			// The status update runs before check-in and is not undone in this method if check-in
			// then fails or throws.
			result_model.modifyPLMItemProjectsStatus(v_id,v_version,action);
			
			
			// The workitem key comes from the "OID" parameter and the user from the base
			// controller's logon token; the dialog stays open unless this returns true.
			workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(service,(String)getParameter("OID"),hash,				getLogonToken().getUserId());

			if(workflowCheckIn)
			{
				System.out.println("Workitem "+getParameter("OID") +" successfully checked in");
				unstack();
			}
		} catch(GalException gex){
			// Neither exception is rethrown; the dialog stays on screen and workflowCheckIn is
			// left false.
			gex.printStackTrace();
			workflowCheckIn = false;
			System.out.println("Message :"+
					gex.getMessage());
			 	
		} catch(Exception ex){
			ex.printStackTrace();
			workflowCheckIn = false;
			System.out.println("Message :"+
					ex.getMessage());
			 	
		} 
	
	}


	public void createActionLst(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		// These labels must match the "Approve" test in onOK for approval to be recognised.
		lstAction.addItem("Approve");
		lstAction.addItem("Reject");
	}
	
	public void setTitle(CATDialog iDialog, CATNotification iNotification, Object iData){
		dlgFrmApprover.setTitle(" Request for Approval ");
	}

	public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		
	}

	/**
	 * A null map is ignored. "project" goes to PLMDomain rather than the project field, and
	 * "description" goes to reqComments; non-String values throw ClassCastException.
	 */
	private void populateDialog(Hashtable alist)
	{
		System.out.println("alist in populate dialog::"+alist);
		if(alist != null)
		{
			Object projObj = alist.get("project");
			Object descObj = alist.get("description");

			if(projObj != null)
			{
				String project = (String)projObj;
				PLMDomain.setText(project);
			}

			if(descObj != null)
			{
				String description = (String)descObj;
				reqComments.setText(description);
			}
		}
	}
	
}
