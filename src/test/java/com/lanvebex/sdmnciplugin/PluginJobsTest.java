/*
 * Runs each plug-in job through host.Host.main with the site file stubs/site.properties, captures
 * what the run prints, and then checks both that output and the site's values through Site.get.
 * The helper run swaps System.out for a buffer and always puts the real stream back, even when the
 * host throws. dialog and workflow build on run: dialog opens one layout on one work item with
 * typed input, and workflow points the queue stubs at a temporary folder through the mq.dir
 * property. The session test calls the plug-in model directly on two threads instead of going
 * through the host.
 */
package com.lanvebex.sdmnciplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.Host;
import host.Site;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * Each job of the plug-in run through the host on the sample site, as the server runs it.
 */
public class PluginJobsTest
{
	/**
	 * Prefix for the keys of row 1001 of SDM_ITEM_TO_PLM_ITEM; adding an attribute gives the full
	 * key, e.g. ROW + "SDM_APPROVAL_STATUS".
	 */
	private static final String ROW = "sdm.SDM_ITEM_TO_PLM_ITEM.1001.";
	/**
	 * Needs an obj_id and an attribute added, e.g. PROJECTS + "2001.SDM_APPROVAL_STATUS".
	 */
	private static final String PROJECTS = "sdm.SDM_PLM_ITEM_PROJECTS.";

	/**
	 * A fresh folder for each test, used as the queue managers' root so messages from one test are
	 * never seen by another.
	 */
	@Rule
	public TemporaryFolder mqDir = new TemporaryFolder();

	// runs the host and returns what it printed
	private String run(String... args) throws Exception
	{
		// Kept so the finally block can restore it; otherwise a failing run would leave every
		// later test printing into a dead buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			Host.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	private String dialog(String layout, String workItem, String... typed) throws Exception
	{
		// Layout: site file, mode, layout resource, work item OID, then the typed entries in
		// order; three typed entries give seven arguments.
		String[] args = new String[4 + typed.length];
		args[0] = "stubs/site.properties";
		args[1] = "dialog";
		args[2] = "com/lanvebex/sdmnciplugin/" + layout;
		args[3] = workItem;
		System.arraycopy(typed, 0, args, 4, typed.length);
		return run(args);
	}

	@Test
	public void partPromoteChecksTheFormIn() throws Exception
	{
		// PLMDomain comes back as out.project and Comments as out.description; isCEApproval is set
		// to yes although it was never typed.
		String out = dialog("SdmNCIPartPromote.xml", "WI-1", "ItemId=ITM-100", "PLMItemId=P-100", "PLMDomain=Current", "Comments=Ready", "btnSumbit");
		assertTrue(out.contains("title: New Component Introduction 1/1"));
		// The PLMDomain combo box must offer exactly All and Current, in that order.
		assertTrue(out.contains("PLMDomain: one of [All, Current]"));
		assertEquals("finished", Site.get("workitem.WI-1.state"));
		assertEquals("Current", Site.get("workitem.WI-1.out.project"));
		assertEquals("Ready", Site.get("workitem.WI-1.out.description"));
		assertEquals("yes", Site.get("workitem.WI-1.out.isCEApproval"));
		assertEquals("ITM-100", Site.get("workitem.WI-1.out.ItemId"));
		assertEquals("P-100", Site.get("workitem.WI-1.out.PLMItemId"));
		assertTrue(out.contains("host: dialog closed"));
	}

	@Test
	public void ceApprovalApprovesTheSdmRow() throws Exception
	{
		String out = dialog("SdmNCICEApproval.xml", "WI-2", "lstAction=Approve", "comments=Fine", "btnSubmit");
		assertTrue(out.contains("PLMDomain: Current"));
		assertTrue(out.contains("reqComments: Please approve P-100 A"));
		assertEquals("APPROVED", Site.get(ROW + "SDM_APPROVAL_STATUS"));
		assertEquals("Y", Site.get(ROW + "SDM_IS_CURR_VER"));
		// The SDM stub's modify sends back every attribute of the form, so this non-ASCII value
		// must survive that round trip unchanged.
		assertEquals("Tr\u00e4ger", Site.get(ROW + "SDM_PART_FAM_NAME"));
		assertEquals("finished", Site.get("workitem.WI-2.state"));
		assertEquals("Fine", Site.get("workitem.WI-2.out.comments"));
		assertEquals("Approve", Site.get("workitem.WI-2.out.action"));
		assertTrue(out.contains("host: dialog closed"));
	}

	@Test
	public void aModelEditsUnderItsOwnUsersSession() throws Exception
	{
		// The host is not run here, so the test loads the site file and logs jdoe on by itself.
		Site.load("stubs/site.properties");
		Host.logon("jdoe");
		SDMNciResultModel model = new SDMNciResultModel();
		// another user's request builds its model meanwhile
		Thread other = new Thread()
		{
			public void run()
			{
				Host.logon("asmith");
				new SDMNciResultModel();
			}
		};
		// join makes sure the asmith model is fully built before jdoe's model edits, so the edit
		// comes after the other logon.
		other.start();
		other.join();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			model.modifyPLMItemStatus("P-100", "A", "Approve");
		}
		finally
		{
			System.setOut(out);
		}
		// The SDM stub prints the user of the token that the modify call carried, so jdoe proves
		// the model kept its own session.
		assertTrue(printed.toString().contains("sdm: jdoe modified SDM_ITEM_TO_PLM_ITEM 1001"));
	}

	@Test
	public void ceRejectionUnapprovesTheSdmRow() throws Exception
	{
		dialog("SdmNCICEApproval.xml", "WI-2", "lstAction=Reject", "btnSubmit");
		assertEquals("UNAPPROVED", Site.get(ROW + "SDM_APPROVAL_STATUS"));
		assertEquals("finished", Site.get("workitem.WI-2.state"));
	}

	@Test
	public void ceApprovalOfAPartWithNoSdmRowStaysOpen() throws Exception
	{
		// WI-4's part has no SDM row, so the error is shown and the work item is neither checked
		// in nor closed.
		String out = dialog("SdmNCICEApproval.xml", "WI-4", "lstAction=Approve", "btnSubmit");
		assertTrue(out.contains("Error Message ::No SDM_ITEM_TO_PLM_ITEM row"));
		assertNull(Site.get("workitem.WI-4.state"));
		assertTrue(out.contains("host: dialog still open"));
	}

	@Test
	public void ppCeApprovalApprovesTheProjectRows() throws Exception
	{
		String out = dialog("SdmPPNCICEApproval.xml", "WI-3", "lstAction=Approve", "btnSubmit");
		// The SDM stub approves every SDM_PLM_ITEM_PROJECTS row that matches the item and
		// revision, so both 2001 and 2002 must change.
		assertEquals("APPROVED", Site.get(PROJECTS + "2001.SDM_APPROVAL_STATUS"));
		assertEquals("APPROVED", Site.get(PROJECTS + "2002.SDM_APPROVAL_STATUS"));
		assertEquals("finished", Site.get("workitem.WI-3.state"));
		assertTrue(out.contains("host: dialog closed"));
	}

	@Test
	public void ppCeRejectionLeavesTheProjectRowsAndChecksIn() throws Exception
	{
		dialog("SdmPPNCICEApproval.xml", "WI-3", "lstAction=Reject", "btnSubmit");
		// A rejection leaves the project rows as they were but still checks the work item in.
		assertEquals("PENDING", Site.get(PROJECTS + "2001.SDM_APPROVAL_STATUS"));
		assertEquals("finished", Site.get("workitem.WI-3.state"));
	}

	@Test
	public void submitWithNothingChosenChangesNothing() throws Exception
	{
		// No lstAction is chosen, so the row stays PENDING and the dialog stays open.
		String out = dialog("SdmNCICEApproval.xml", "WI-2", "comments=Fine", "btnSubmit");
		assertEquals("PENDING", Site.get(ROW + "SDM_APPROVAL_STATUS"));
		assertNull(Site.get("workitem.WI-2.state"));
		assertTrue(out.contains("host: dialog still open"));

		// The same holds for the promote form when PLMDomain is not chosen.
		out = dialog("SdmNCIPartPromote.xml", "WI-1", "Comments=Ready", "btnSumbit");
		assertNull(Site.get("workitem.WI-1.state"));
		assertTrue(out.contains("host: dialog still open"));
	}

	@Test
	public void aFinishedWorkItemIsNotCheckedInAgain() throws Exception
	{
		// checkinWorkItem returns false for a work item whose state is already finished, so no out
		// values are written.
		String out = dialog("SdmNCIPartPromote.xml", "WI-5", "PLMDomain=All", "btnSumbit");
		assertNull(Site.get("workitem.WI-5.out.project"));
		assertTrue(out.contains("host: dialog still open"));
	}

	private String workflow(File iMqDir) throws Exception
	{
		// The MQQueueManager stub takes its root from mq.dir; clearing it afterwards lets other
		// runs fall back to target/mq.
		System.setProperty("mq.dir", iMqDir.getPath());
		try
		{
			// After the mode come the input object UUID, the process template name and the process
			// instance name, as the message tags below show.
			return run("stubs/site.properties", "workflow", "PRT-1", "NCIPartPromote", "NCI P-100");
		}
		finally
		{
			System.clearProperty("mq.dir");
		}
	}

	@Test
	public void workflowStartPutsTheMessageOnTheQueue() throws Exception
	{
		assertTrue(workflow(mqDir.getRoot()).contains("host: createAndStartWorkflow returned true"));
		// The MQQueue stub numbers files from the queue folder's size plus one, so the first
		// message in an empty queue is 1.msg.
		Element message = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(mqDir.getRoot(), "EPMQM/EPM.INSTANTIATEQ/1.msg")).getDocumentElement();
		assertEquals("WfMessage", message.getTagName());
		assertEquals("jdoe", message.getElementsByTagName("UserContext").item(0).getTextContent());
		assertEquals("NCIPartPromote", message.getElementsByTagName("ProcTemplName").item(0).getTextContent());
		assertEquals("NCI P-100", message.getElementsByTagName("ProcInstName").item(0).getTextContent());
		assertEquals("PRT-1", message.getElementsByTagName("InputObjectUUID").item(0).getTextContent());
		assertEquals("Part", message.getElementsByTagName("InputObjectType").item(0).getTextContent());
	}

	@Test
	public void workflowStartFailsWhenNoQueueManagerAnswers() throws Exception
	{
		// newFile creates a plain file, so the stub cannot make the queue manager folder under it
		// and fails with reason 2059.
		assertTrue(workflow(mqDir.newFile()).contains("host: createAndStartWorkflow returned false"));
	}
}
