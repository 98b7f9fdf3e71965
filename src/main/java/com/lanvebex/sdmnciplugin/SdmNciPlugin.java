/*
 * Starts a workflow process instance for a data object by building an XML create-and-start message
 * that carries the object's UUID and type, then putting it onto a message queue.
 * createAndStartWorkflow passes the UUID and type to createMessage, with response-required set to
 * "Yes" and KeepName false. It then hands the resulting string to instantiateWF and returns that
 * method's boolean result.
 */
package com.lanvebex.sdmnciplugin;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SdmNciPlugin 
{
	
	public boolean createAndStartWorkflow(ENOVIDataObject dataObject,String userId,String tempName,String instanceName)
	{
		// For every call through this method, the response flag is fixed to "Yes" and keep-name to
		// false.
		String respReq="Yes";
		
		String id= dataObject.getObjectUUID();
		String objType= dataObject.getObjectType();
		String wfMsg = createMessage(respReq,userId,tempName,instanceName,false,id,objType);
		return instantiateWF(wfMsg);
	}
	
	/**
	 * Only the user context and the process instance name pass through escape; the response flag,
	 * template name, UUID and type are inserted as given. An exception while setting up the DOM
	 * leads to a null return.
	 */
	public String createMessage(String iResponseReq,String iUserContext,String iTemplateName,String iProcessName,boolean iKeepName,String iUUID,String iObjType)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.newDocument();
			Element msg = dom.createElement("WfMessage");
			dom.appendChild(msg);
			System.out.println("wf msg inserted");
			Element msgHeader = dom.createElement("WfMessageHeader");
			msg.appendChild(msgHeader);
			
			Element respReq = dom.createElement("ResponseRequired");
			respReq.appendChild(dom.createTextNode(iResponseReq));
			msgHeader.appendChild(respReq);
			
			Element userContext = dom.createElement("UserContext");
			userContext.appendChild(dom.createTextNode(iUserContext));
			msgHeader.appendChild(userContext);
			
			Element tempInstance = dom.createElement("ProcessTemplateCreateAndStartInstance");
			msg.appendChild(tempInstance);
			
			Element tempName = dom.createElement("ProcTemplName");
			tempName.appendChild(dom.createTextNode(iTemplateName));
			tempInstance.appendChild(tempName);
			
			Element procName = dom.createElement("ProcInstName");
			procName.appendChild(dom.createTextNode(iProcessName));
			tempInstance.appendChild(procName);
			
			Element keepName = dom.createElement("KeepName");
			if(iKeepName)
			{
				keepName.appendChild(dom.createTextNode("true"));
			}
			else
				keepName.appendChild(dom.createTextNode("false"));
			
			tempInstance.appendChild(keepName);
			
			Element processInstData = dom.createElement("ProcInstInputData");
			Element replData = dom.createElement("ReplicatorData");
			processInstData.appendChild(replData);
			tempInstance.appendChild(processInstData);
			
			System.out.println("objtype inserted");
			
			System.out.println("dom::"+dom.getDocumentElement());
			// The returned message is this concatenated string, not the DOM built above, and
			// KeepName is always false whatever iKeepName says.
			String workflowMsg = "<WfMessage><WfMessageHeader><ResponseRequired>"+iResponseReq+"</ResponseRequired><UserContext>"+escape(iUserContext)+"</UserContext></WfMessageHeader>"
				+ "<ProcessTemplateCreateAndStartInstance><ProcTemplName>"+iTemplateName+"</ProcTemplName><ProcInstName>"+escape(iProcessName)+"</ProcInstName>"
				+"<KeepName>false</KeepName><ProcInstInputData><ReplicatorData/></ProcInstInputData></ProcessTemplateCreateAndStartInstance>";
		
			// The input UUID and type elements close the WfMessage root element.
			String inputId= "<InputObjectUUID>"+iUUID+"</InputObjectUUID>";
			String inputType= "<InputObjectType>"+iObjType+"</InputObjectType>";
			// With UUID "u1" and type "T", the tail is
			// "<InputObjectUUID>u1</InputObjectUUID><InputObjectType>T</InputObjectType></WfMessage>".
			String inputMsg = workflowMsg + inputId+inputType+"</WfMessage>";
			System.out.println("inputMsg::"+inputMsg);
			return inputMsg;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	   
		return null;
		
	}
	
	// Returns false when the queue manager can't be reached or the put fails.
	public boolean instantiateWF(String iMsg)
	{
			// Queue manager and queue names are fixed, so every message goes to the same queue;
			// each call opens its own connection and, after a successful put, closes the queue and
			// disconnects.
			String queueMgr = "EPMQM";
		    String queue = "EPM.INSTANTIATEQ";
		    try {
		      MQQueueManager qMgr = new MQQueueManager(queueMgr);
		      int openOptions = MQC.MQOO_OUTPUT; // open queue for output
		      MQQueue q = qMgr.accessQueue(queue,
		      	openOptions,
		      null, // default q manager
		      null, // no dynamic q name
		      null); // no alternate user id
		      // Create the Message.
		      MQMessage mBuf = new MQMessage();
		      MQPutMessageOptions pmo = new MQPutMessageOptions();
		      // Begin the message Puts.
		      mBuf.clearMessage();
		      // With both ids set to none, the queue manager generates the message id on put and
		      // no correlation id is set.
		      mBuf.correlationId = MQC.MQCI_NONE;
		      mBuf.messageId = MQC.MQMI_NONE;
		      mBuf.writeString(iMsg);
		      pmo.options = MQC.MQPMO_NONE;
		      q.put(mBuf, pmo);
		        // close the q and disconnect
		        q.close();
	      	qMgr.disconnect();
	      	return true;
		    }
		    catch (MQException e) {
		      e.printStackTrace();
		    } catch(IOException ex)
		    {
		    	ex.printStackTrace();
		    }
		    return false;
	}
	
	// markup characters of a value put in the message
	private String escape(String iValue)
	{
		// Ampersands are replaced first so that the entities made by the later replacements are
		// not escaped again: "a<b&c" becomes "a&lt;b&amp;c". String.valueOf turns a null value
		// into the text "null", and quotes are left unchanged.
		return String.valueOf(iValue).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
