/*
 * Approval dialog controller: onCreate fills the domain and request comment fields from the map it
 * receives, and onOK collects the approver's comments and chosen action. onOK then follows the
 * dialog document's data object to its input object and that object's real object, and reads V_ID
 * and V_version. It updates the item's status through SDMNciResultModel and checks the workflow
 * work item in only when no error is reported. createActionLst must fill the action list before
 * onOK runs, because onOK reads its selection. The workflowCheckIn field carries the check-in
 * result to the unstack call.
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

public class SdmNCICEApprovalController extends LCABaseDialogController
{  
	public CATTextField item; 
	public CATTextField project; 
	public CATTextField description; 
	public CATTextField ce_comments; 
	public CATTextField ItemType;

    public CATFrame    frmApprover;
    public CATLabel lblTitle;
    public CATWebPartFrame webFrmPartInfo; 
	public CATFrame frmPart;
	public CATLabel lblDomainName; 
	public CATTextField PLMDomain; 
	public CATLabel lblReqComment; 
	public CATTextField reqComments;
	
	public CATWebPartFrame webFrmApprover; //Approver Info WebFrame
	public CATFrame frmApproverInfo; //Approver Info Frame
	public CATLabel lblComments; 
	public CATTextField comments;
	public CATLabel lblAction;
	public CATComboBox lstAction; 
	public CATButton btnSubmit; 
	
	public CATDialogBox  dlgApprover; 
	public CATDialogFrame dlgFrmApprover;
	
	public CATFrame frmPartPromote;
	
    
    private String    oid;
	private String    pOID;
	ENOVIDataObject[] objs            = new ENOVIDataObject[1];
	String            uuid            = "";
	/**
	 * Set by onOK from the check-in result and reset to false by either catch block; unstack is
	 * called only while it is true.
	 */
	boolean           workflowCheckIn = false;
	String            activityName    = "";
	
	private static final String TRACE_NAME                  = "SdmNCIPartPromote.Workflow";
	private static final String MSG_FILE                    = "GalECRErrorMessages";
	
	
    public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData)
    {
    	try 
		{
			// init is called before populateDialog and super.onCreate; the Hashtable cast throws
			// if iData is another type, and since super.onCreate sits in the same try block, that
			// failure skips it too.
			init(iDialog,iNotification, iData); //PPRNBLCABase API
			populateDialog((Hashtable)iData);
			System.out.println("***********************in create********************");
			super.onCreate(iDialog,iNotification, iData);
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
   
    
    public void onOK(CATDialog iDialog, CATNotification iNotification, Object iData)
    {
		try 
		{	
			Hashtable hash=new Hashtable();
			// Each child of the approver frame that is a text field with a non-empty name adds its
			// text under that name; children of other kinds are skipped.
			Enumeration frame= frmApproverInfo.getChildren();

			if(frame!=null)
			{
				System.out.println("frame::"+frame);
				while(frame.hasMoreElements())
				{
						Object textfldObj		= frame.nextElement();
				        System.out.println("textfldObj::"+textfldObj);
						if(textfldObj!=null  && textfldObj instanceof CATTextField)
						{
							CATTextField textfld = (CATTextField)textfldObj;
							String txtName = textfld.getName();
							if(txtName!= null && !txtName.equals(""))
							{
								System.out.println("txtName::"+txtName);
								String value = textfld.getText();
								System.out.println("value::"+value);
								hash.put(txtName,value);
							}
						}
					
				}
			}
			// These puts come after the loop, so they replace any text field entry with the same
			// name; Hashtable accepts no null values, so a null text or selection throws and ends
			// in the generic catch.
			hash.put("comments",comments.getText());
			hash.put("action",lstAction.getSelection());
			System.out.println("hash after populating::"+hash);
			String action =lstAction.getSelection();
			// Only "Approve", in any letter case, is logged as approved, and everything else takes
			// the else branch; the raw action string is what goes to modifyPLMItemStatus, and a
			// null selection throws here.
			if(action.equalsIgnoreCase("Approve"))
				  {
					System.out.println("approved");
				  }
			else
			{
				  System.out.println("rejected");
			}
			System.out.println("hash::"+hash);
			ExecutionService exeService = GalWFUtil.getServiceFromHash();
			exeService.userID();
			ENOVILogonToken iToken=LCAJDialogUtils.getLogonToken(iDialog);
			String loginuser=iToken.getUserId();
			System.out.println("login user ::"+loginuser);
			System.out.println("hash::"+hash);
			System.out.println("instance "+GalCommandHandler.getInstance());
			String _document =CATDocumentManager.getDocument(iDialog);
			System.out.println("_document "+_document);
			ENOVIDataObject object = getDataObject(_document);
			GalIORelCore galRelCore = GalIORelCore.getInstance();
			// Each lookup keeps only element 0, so an empty array from getInputObject or
			// getRealIOObject throws ArrayIndexOutOfBoundsException, caught below, and nothing is
			// checked in.
			ENOVIDataObject[] enoObjs = galRelCore.getInputObject(object,iToken); // for inpput obj then subprocess CE Approval
			ENOVIDataObject enoObj = enoObjs[0];
			ENOVIDataObject[] enoviaObjects = GalIORelCore.getRealIOObject(enoObj, iToken);
			ENOVIDataObject enoviaObject = enoviaObjects[0]; 
			String v_id = (String)enoviaObject.getAttrValue("V_ID");
			String v_version = (String)enoviaObject.getAttrValue("V_version");
			System.out.println("v_id  "+v_id);
			System.out.println("v_version  "+v_version);
			SDMNciResultModel result_model = new SDMNciResultModel();
			// A true return means the status update failed; only a false return leads to the work
			// item check-in, which sends the collected map under the logged-on user's id.
			boolean iserror = result_model.modifyPLMItemStatus(v_id,v_version,action);
			
			if(iserror ==false)
			{
				workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(exeService, (String)getParameter("OID"), hash, getLogonToken().getUserId());
			}
			else
			{
				String message = result_model.getEditMessage();
				System.out.println("Error Message ::"+message);
			}
			if(workflowCheckIn)
		    {
				System.out.println("Workitem " + getParameter("OID") + " successfully checked in"); 
		        unstack();
		    }
		}
		catch (GalException gex) 
		{
			gex.printStackTrace();
			workflowCheckIn=false;
			System.out.println("Message :"+gex.getMessage());
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			workflowCheckIn=false;
			System.out.println("Message :"+ex.getMessage());
		}
	}
     
  
    
	public void createActionLst(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		// onOK compares the selection text to "Approve", so renaming this entry would log every
		// submission as rejected.
		lstAction.addItem("Approve");
		lstAction.addItem("Reject");
	  
	}
	
	public void setTitle(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		dlgFrmApprover.setTitle(" Request for Approval ");
	}
     
    
    
     public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iData)
     {
    
     }
     
     /**
      * Copies the "project" value into PLMDomain and "description" into reqComments, the same keys
      * the part promote controller puts into its check-in map; a missing key leaves its field
      * unchanged, a null map does nothing, and a non-String value throws ClassCastException.
      */
     private void populateDialog(Hashtable alist)
 	 {
 		 System.out.println("alist in populate dialog::"+alist);
 		 if(alist!=null)
 		 {
 			 Object projObj=alist.get("project");
 			 Object descObj=alist.get("description");
 			 if(projObj!=null)
 			 {
 				  String project = (String)projObj;
 				  PLMDomain.setText(project);
 			 
 			 }
 			if(descObj!=null)
 			 {
 				  String description = (String)descObj;
 				  reqComments.setText(description);
 			 
 			 }
 			
 			
 		 }
 	 }
     
    
     
}
