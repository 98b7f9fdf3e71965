// Stand-in for the workflow engine's IO relations: object.<uuid>.input lists a process's IO
// objects, object.<uuid>.real the objects an IO object stands for.
package ca.galaxia.epm.relation;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import host.Site;
import host.SiteObject;

import java.util.StringTokenizer;

public class GalIORelCore
{
	private static GalIORelCore instance = new GalIORelCore();

	public static GalIORelCore getInstance()
	{
		return instance;
	}

	public ENOVIDataObject[] getInputObject(ENOVIDataObject iObject, ENOVILogonToken iToken)
	{
		return related(iObject, "input");
	}

	public static ENOVIDataObject[] getRealIOObject(ENOVIDataObject iIOObject, ENOVILogonToken iToken)
	{
		return related(iIOObject, "real");
	}

	private static ENOVIDataObject[] related(ENOVIDataObject iObject, String iRelation)
	{
		String list = Site.get("object." + iObject.getObjectUUID() + "." + iRelation);
		StringTokenizer uuids = new StringTokenizer(list == null ? "" : list, ",");
		ENOVIDataObject[] objects = new ENOVIDataObject[uuids.countTokens()];
		for(int i = 0; i < objects.length; i++)
			objects[i] = new SiteObject(uuids.nextToken().trim());
		return objects;
	}
}
