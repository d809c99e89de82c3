/*
 * User exception with no fields. Its message is the repository id, followed by a space and the
 * reason when one is given.
 */
package WELTABEX.client.Components;

public final class ExceededConnectionLimit
	extends org.omg.CORBA.UserException
{
	// repository id
	private final static String _ob_id = "IDL:omg.org/Components/ExceededConnectionLimit:1.0";

	// constructors
	public ExceededConnectionLimit ()
	{
		super (ExceededConnectionLimitHelper.id ());
	}

	// constructor
	public ExceededConnectionLimit (String reason)
	{
		super (ExceededConnectionLimitHelper.id() + " " + reason);
	}

}
