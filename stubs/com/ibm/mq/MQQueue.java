// Stand-in for an MQ queue: put writes each message as the next numbered file in its folder.
package com.ibm.mq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MQQueue
{
	private File dir;

	MQQueue(File iDir)
	{
		dir = iDir;
	}

	public void put(MQMessage iMessage, MQPutMessageOptions iOptions) throws MQException
	{
		int number = dir.list().length + 1;
		while(new File(dir, number + ".msg").exists())
			number++;
		File file = new File(dir, number + ".msg");
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			out.write(iMessage.body.toByteArray());
			out.close();
		}
		catch(IOException e)
		{
			throw new MQException(2102, "Cannot write " + file);
		}
		System.out.println("mq: put message " + file);
	}

	/**
	 * This stub does nothing here; the real client closes the queue.
	 */
	public void close() throws MQException
	{
	}
}
