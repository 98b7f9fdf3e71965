// Stand-in for the SDM server's web service interface (SDMWebServicesImpl implements it).
package com.lanvebex.sdmwebservices;

import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.types.Parameter;

public interface ISDMWebServices
{
	// runs one page event and returns the XML reply
	String executeCommand(SessionToken iToken, Parameter[] iParams);
}
