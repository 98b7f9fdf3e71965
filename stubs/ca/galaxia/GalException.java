// Stand-in for the workflow engine's checked exception.
package ca.galaxia;

public class GalException extends Exception
{
	public GalException(String iMessage)
	{
		super(iMessage);
	}
}
