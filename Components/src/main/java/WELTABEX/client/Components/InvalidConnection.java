/*
 * User exception with no fields. Its message is the repository id, plus a space and the given text
 * when one is passed.
 */
package WELTABEX.client.Components;

public final class InvalidConnection
	extends org.omg.CORBA.UserException
{
	private static final String _ob_id = "IDL:omg.org/Components/InvalidConnection:1.0";
	public InvalidConnection() {
		super(_ob_id);
	}
	public InvalidConnection(String __why) {
		super(_ob_id + " " + __why);
	}
}
