/*
 * User exception with no fields. Its message is the repository id, followed by a space and the
 * given text when one is passed.
 */
package WELTABEX.client.Components;

public final class HomeNotFound
	extends org.omg.CORBA.UserException
{
	private static final String _ob_id = "IDL:omg.org/Components/HomeNotFound:1.0";
	public HomeNotFound() {
		super(_ob_id);
	}
	public HomeNotFound(String __why) {
		super(_ob_id + " " + __why);
	}
}
