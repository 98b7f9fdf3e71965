/*
 * Part promote dialog controller: onOK gathers named text fields and combo boxes from the project
 * spec frame and text fields from the comments frame into one map. It then adds the project,
 * description and isCEApproval entries and checks in the work item named by the OID parameter.
 * createDomainLst fills the domain combo box whose selection becomes the project entry, and
 * setTitle sets the frame title. A successful check-in calls unstack; any exception in onOK leaves
 * workflowCheckIn false.
 */
package com.lanvebex.sdmnciplugin;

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
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.ibm.workflow.api.ExecutionService;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Dialog controller for the part promote step: onOK gathers the form values into a map that
 * carries isCEApproval set to "yes", and checks the work item in with it.
 */
public class SdmNCIPartPromoteController extends LCABaseDialogController
{  
	public CATTextField item; 
	public CATTextField project; 
	public CATTextField description; 
	public CATTextField ce_comments; 

    public CATFrame    frmPartPromote;
    public CATLabel lblTitle;
    
    
    
	public CATButton btnSumbit; 
	public CATButton btnCancel;
	public CATDialogBox  NCIPartPromote; 
	
	
	public CATWebPartFrame webFrmProj;
	public CATFrame frmProjSpecs;
	private CATSession         _session; 
	private String dbNameItmCls                 = "CDM_LINK";
    private String configItem         = "DETAIL";
	private HashMap itmAttrVal   ;
	
	public CATDialogBox  dlgPartPromote; 
	public CATDialogFrame dlgFrmPartPromote;
	
	
	
	public CATLabel lblItemId; 
	public CATTextField ItemId; 
	
	
	public CATLabel lblItemType; 
	public CATTextField ItemType; 
	
	public CATLabel lblRevision; 
	public CATTextField Revision; 
	
	public CATLabel lblPLMDomain; 
	public CATComboBox PLMDomain; 
	
	public CATLabel lblPLMItemId; 
	public CATTextField PLMItemId; 
	
	public CATLabel lblPLMRevision; 
	public CATTextField PLMRevision; 
		
	public CATLabel lblProject; 
	public CATTextField Project; 
	
	public CATFrame frmComments; 
	public CATTextField Comments; 
	
	public CATLabel lblComments; 
	public CATWebPartFrame webfrmComments; 
	
	
    private String    oid;
	private String    pOID;
	ENOVIDataObject[] objs            = new ENOVIDataObject[1];
	String            uuid            = "";
	/**
	 * Holds the outcome of the last onOK check-in; the catch block in onOK resets it to false.
	 */
	boolean           workflowCheckIn = false;
	String            activityName    = "";
		
	private static final String TRACE_NAME                  = "SdmNCIPartPromote.Workflow";
	private static final String MSG_FILE                    = "GalECRErrorMessages";
	
	public void createPorjAttrr(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		
	}
	
    public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		try 
		{
			init(iDialog,iNotification, iData); //PPRNBLCABase API
			super.onCreate(iDialog,iNotification, iData);
			 // Read after super.onCreate; if init or super.onCreate throws, this field stays null
			 // and only the exception message is printed.
			 oid =  (String)getParameter("OID");
		}catch (Exception e) 
		{
			System.out.println(e.getMessage());
		}
       
   	}
   
    
    public void onOK(CATDialog iDialog, CATNotification iNotification, Object iData)
    {
		try 
		{	
			Hashtable hash=new Hashtable();
			// The declared fields are only counted and printed; the map is built from the frame
			// children below.
			Class controllerClass= getClass();
			Field fields[] = controllerClass.getDeclaredFields();
			System.out.println("clas1::"+controllerClass);
			System.out.println("fields::"+fields);
			System.out.println("fields.length::"+fields.length);
			// Text fields contribute their text and combo boxes their selection, each keyed by its
			// component name; components with no name or an empty name, and other kinds, are
			// skipped, and a later component with the same name overwrites an earlier entry.
			Enumeration frame= frmProjSpecs.getChildren();
			if(frame!=null)
			{
				System.out.println("frame::"+frame);
				while(frame.hasMoreElements())
				{
					Object textfldObj		= frame.nextElement();
				    System.out.println("textfldObj::"+textfldObj);
					if(textfldObj!=null  )
					{
						if(textfldObj instanceof CATTextField)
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
						else if(textfldObj instanceof CATComboBox)
						{
							CATComboBox combobox = (CATComboBox)textfldObj;
							String txtName = combobox.getName();
							if(txtName!= null && !txtName.equals(""))
								{
									System.out.println("txtName::"+txtName);
									String value = combobox.getSelection();
									System.out.println("value::"+value);
									hash.put(txtName,value);
								}
							
						}
						
					}
				}
			}
			
			// The comments frame is scanned the same way, but only text fields are taken.
			frame= frmComments.getChildren();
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
			// These puts run last and override any frame entry with the same key; "project" and
			// "description" are the keys the approval controller's populateDialog reads, and since
			// Hashtable rejects null, a null selection or text throws into the catch block.
			hash.put("project",PLMDomain.getSelection());
			hash.put("description",Comments.getText());
			hash.put("isCEApproval","yes");
			System.out.println("hash::"+hash);
			ExecutionService exeService = GalWFUtil.getServiceFromHash();
			System.out.println("service::"+exeService);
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
			ENOVIDataObject[] enoObjs = galRelCore.getInputObject(object,iToken); // for inpput obj then subprocess CE Approval
			// The input objects are used only for their count here; an empty result does not stop
			// the check-in.
			System.out.println("enoObj.length  "+enoObjs.length);
			String oid=null;
			// Splits the document string on semicolons; each token containing "OID" loses its
			// first four characters, so "OID=1234" yields "1234", and with several such tokens the
			// last one wins. This local oid shadows the field and is only logged.
			StringTokenizer strToken = new StringTokenizer(_document,";");	
			if(strToken!=null)
			{
				while(strToken.hasMoreTokens())
				{
					String tok = strToken.nextToken();
					if(tok.indexOf("OID")!=-1)
					{
						 oid = tok.substring(4);
						System.out.println("oid::"+oid);
					}
				}
			}
			
			System.out.println("oid out side::"+oid);
			// Check-in uses the OID parameter rather than the value parsed above, along with the
			// map and the logged-on user's id.
			workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(exeService, (String)getParameter("OID"), hash, getLogonToken().getUserId());
			if(workflowCheckIn)
			{
				System.out.println("Workitem " + getParameter("OID") + " successfully checked in");
				unstack();
			}
		}
		 catch (Exception ex) 
		{
			
			ex.printStackTrace();
			workflowCheckIn=false;
		} 
	}
     
  
    
	
     public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iData)
     {
    
     }
     private void populateDialog(Hashtable alist)
 	 {
    	 
 	 }
     
     public void setTitle(CATDialog iDialog, CATNotification iNotification, Object iData)
     {
    	 System.out.println("in set title");
    	 // Guarded so that a null frame field skips the title instead of throwing.
    	 if(dlgFrmPartPromote!= null)
    	 {
    		 dlgFrmPartPromote.setTitle("New Component Introduction 1/1");
    	 }
     }
     public void createDomainLst(CATDialog iDialog, CATNotification iNotification, Object iData)
     {
    	 System.out.println("create domain list");
    	 // onOK stores the selected entry's text under "project", so these strings are what the
    	 // approval step receives as the domain.
    	 PLMDomain.addItem("All");
    	 PLMDomain.addItem("Current");
    	 
     }
     
}
