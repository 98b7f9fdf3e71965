// Stand-in for the SDM server's web service parameter: a name and a value.
package com.lanvebex.sdmwebservices.types;

public class Parameter
{
	private String name;
	private String value;

	public Parameter(String iName, String iValue)
	{
		name = iName;
		value = iValue;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
