// Stand-in for the PLM web server's part that starts this plug-in: it logs the site's user on,
// opens a work item's dialog from its layout as the dialog framework does, types into it and
// presses its button, or calls SdmNciPlugin as other server code does.
package host;

import ca.galaxia.GalWFUtil;

import com.ibm.workflow.api.ExecutionService;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmnciplugin.SdmNciPlugin;
import com.lanvebex.sdmwebservices.SDMWebServicesImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Host
{
	private static final String USAGE = "usage: Host <site file> dialog <layout> <work item OID> [<widget>=<value> ...] [<button>]\n"
		+ "       Host <site file> workflow <object uuid> <template name> <instance name>";

	public static void main(String[] args) throws Exception
	{
		if(args.length < 2)
		{
			System.out.println(USAGE);
			return;
		}
		Site.load(args[0]);
		logon(Site.get("user"));
		if(args[1].equals("dialog") && args.length >= 4)
			dialog(args);
		else if(args[1].equals("workflow") && args.length == 5)
			System.out.println("host: createAndStartWorkflow returned "
				+ new SdmNciPlugin().createAndStartWorkflow(new SiteObject(args[2]), Site.get("user"), args[3], args[4]));
		else
			System.out.println(USAGE);
	}

	public static void logon(String iUser)
	{
		CATSession session = CATSession.getCurrentSession();
		session.setProperty("LogonToken", new SiteLogonToken(iUser));
		GalWFUtil.putService(new ExecutionService(iUser));
		WSRegisterManager.getRegisterManager(session).setSessionToken("SDMAdapter", new SessionToken(iUser));
		CATServiceManager.getInstance().register("urn:com:lanvebex:SDMWebServicesImpl:SDMWebServicesWS:SDMWebServicesImpl", new SDMWebServicesImpl());
	}

	private static void dialog(String[] args) throws Exception
	{
		String document = Site.get("workitem." + args[3] + ".document");
		if(document == null)
		{
			System.out.println("host: no work item " + args[3]);
			return;
		}
		Element layout = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(Host.class.getClassLoader().getResourceAsStream(args[2])).getDocumentElement();
		Object controller = Class.forName(layout.getAttribute("controller")).getDeclaredConstructor().newInstance();
		Vector elements = new Vector();
		Vector widgets = new Vector();
		build(layout, null, controller, elements, widgets);
		CATDialogBox box = (CATDialogBox)widgets.elementAt(0);
		CATDocumentManager.setDocument(box, document);

		// the work item's data and its OID
		Hashtable params = new Hashtable();
		String prefix = "workitem." + args[3] + ".";
		Enumeration keys = Site.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			if(key.startsWith(prefix) && !key.equals(prefix + "document"))
				params.put(key.substring(prefix.length()), Site.get(key));
		}
		params.put("OID", args[3]);
		for(int i = 0; i < widgets.size(); i++)
			callback(controller, (Element)elements.elementAt(i), "onCreate", (CATDialog)widgets.elementAt(i), params);
		show(box, document, widgets);

		int button = -1;
		for(int i = 4; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			String name = eq < 0 ? args[i] : args[i].substring(0, eq);
			int w = 0;
			while(w < widgets.size() && !name.equals(((CATDialog)widgets.elementAt(w)).getName()))
				w++;
			Object widget = w < widgets.size() ? widgets.elementAt(w) : null;
			if(eq < 0)
				button = w;
			else if(widget instanceof CATTextField)
				((CATTextField)widget).setText(args[i].substring(eq + 1));
			else if(!(widget instanceof CATComboBox) || !((CATComboBox)widget).setSelection(args[i].substring(eq + 1)))
			{
				System.out.println("host: " + name + " does not take " + args[i].substring(eq + 1) + "; nothing pressed");
				return;
			}
		}
		if(button < 0)
			return;
		if(button >= widgets.size())
		{
			System.out.println("host: no button " + args[args.length - 1]);
			return;
		}
		System.out.println("host: pressing " + ((CATDialog)widgets.elementAt(button)).getName());
		callback(controller, (Element)elements.elementAt(button), "onActivate", (CATDialog)widgets.elementAt(button), params);
		System.out.println(box.isClosed() ? "host: dialog closed" : "host: dialog still open");
	}

	// creates the widget of each element, in document order, and sets it into the controller's field of its name
	private static void build(Element iElement, CATDialog iParent, Object iController, Vector oElements, Vector oWidgets) throws Exception
	{
		String name = iElement.getAttribute("name");
		CATDialog widget = (CATDialog)Class.forName("com.lanvebex.catjdialog." + iElement.getTagName())
			.getConstructor(CATDialog.class, String.class).newInstance(iParent, name);
		iController.getClass().getField(name).set(iController, widget);
		oElements.addElement(iElement);
		oWidgets.addElement(widget);
		for(Node child = iElement.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if(child instanceof Element)
				build((Element)child, widget, iController, oElements, oWidgets);
		}
	}

	private static void callback(Object iController, Element iElement, String iCallback, CATDialog iWidget, Hashtable iParams) throws Exception
	{
		String method = iElement.getAttribute(iCallback);
		if(method.equals(""))
			return;
		iController.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class)
			.invoke(iController, iWidget, new CATNotification(), iParams);
	}

	private static void show(CATDialogBox iBox, String iDocument, Vector iWidgets)
	{
		System.out.println("host: dialog " + iBox.getName() + " on " + iDocument);
		for(int i = 0; i < iWidgets.size(); i++)
		{
			Object widget = iWidgets.elementAt(i);
			if(widget instanceof CATDialogFrame)
				System.out.println("host:   title: " + ((CATDialogFrame)widget).getTitle());
			else if(widget instanceof CATTextField)
				System.out.println("host:   " + ((CATDialog)widget).getName() + ": " + ((CATTextField)widget).getText());
			else if(widget instanceof CATComboBox)
				System.out.println("host:   " + ((CATDialog)widget).getName() + ": one of " + ((CATComboBox)widget).getItems());
		}
	}
}
