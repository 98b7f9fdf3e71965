// Stand-in for the MQ client's exception: a failed queue manager call with its reason code.
package com.ibm.mq;

public class MQException extends Exception
{
	public int reasonCode;

	public MQException(int iReasonCode, String iMessage)
	{
		super(iMessage + " (reason " + iReasonCode + ")");
		reasonCode = iReasonCode;
	}
}
