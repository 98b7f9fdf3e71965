// Stand-in for an MQ queue manager in bindings mode: a folder under the folder that the system
// property mq.dir names (default target/mq); its queues are folders in it.
package com.ibm.mq;

import java.io.File;

public class MQQueueManager
{
	private File dir;

	/**
	 * This stub makes a folder; the real client connects to a running queue manager.
	 */
	public MQQueueManager(String iName) throws MQException
	{
		dir = new File(System.getProperty("mq.dir", "target/mq"), iName);
		if(!dir.isDirectory() && !dir.mkdirs())
			throw new MQException(2059, "Queue manager " + iName + " not available at " + dir);
	}

	public MQQueue accessQueue(String iName, int iOptions, String iQueueManager, String iDynamicName, String iAltUser) throws MQException
	{
		File queue = new File(dir, iName);
		if(!queue.isDirectory() && !queue.mkdirs())
			throw new MQException(2085, "Unknown queue " + iName);
		return new MQQueue(queue);
	}

	public void disconnect() throws MQException
	{
	}
}
