// Stand-in for the workflow engine's execution service: one logged-on user's connection.
package com.ibm.workflow.api;

public class ExecutionService
{
	private String userId;

	public ExecutionService(String iUserId)
	{
		userId = iUserId;
	}

	public String userID()
	{
		return userId;
	}
}
