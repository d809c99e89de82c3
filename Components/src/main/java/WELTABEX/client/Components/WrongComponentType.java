/*
 * User exception with no fields whose message is its repository id, plus a space and any reason.
 */
package WELTABEX.client.Components;

public final class WrongComponentType
	extends org.omg.CORBA.UserException
{
	private static final String _ob_id = "IDL:omg.org/Components/WrongComponentType:1.0";
	public WrongComponentType() {
		super(_ob_id);
	}
	public WrongComponentType(String __why) {
		super(_ob_id + " " + __why);
	}
}
