// Stand-in for the MQ client's message: its body and IDs.
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MQMessage
{
	public byte[] correlationId = MQC.MQCI_NONE;
	public byte[] messageId = MQC.MQMI_NONE;
	ByteArrayOutputStream body = new ByteArrayOutputStream();

	public void clearMessage() throws IOException
	{
		body.reset();
	}

	/**
	 * This stub always encodes as UTF-8; the real client encodes by the message's characterSet.
	 */
	public void writeString(String iText) throws IOException
	{
		body.write(iText.getBytes("UTF-8"));
	}
}
