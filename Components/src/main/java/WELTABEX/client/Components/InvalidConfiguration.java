/*
 * User exception with no fields. The repository id starts its message, and any given text follows
 * after a space.
 */
package WELTABEX.client.Components;

public final class InvalidConfiguration
	extends org.omg.CORBA.UserException
{
	private static final String _ob_id = "IDL:omg.org/Components/InvalidConfiguration:1.0";
	public InvalidConfiguration() {
		super(_ob_id);
	}
	public InvalidConfiguration(String __why) {
		super(_ob_id + " " + __why);
	}
}
