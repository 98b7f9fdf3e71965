// Stand-in for the PLM web server's data: the site file (see README) that every stand-in serves,
// loaded into memory and changed there.
package host;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class Site
{
	private static Properties props = new Properties();

	public static void load(String iFile) throws IOException
	{
		Properties loaded = new Properties();
		InputStream in = new FileInputStream(iFile);
		try
		{
			loaded.load(in);
		}
		finally
		{
			in.close();
		}
		props = loaded;
	}

	public static String get(String iKey)
	{
		return props.getProperty(iKey);
	}

	public static void set(String iKey, String iValue)
	{
		props.setProperty(iKey, iValue);
	}

	public static Enumeration keys()
	{
		return props.keys();
	}
}
