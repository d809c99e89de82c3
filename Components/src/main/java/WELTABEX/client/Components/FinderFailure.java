/*
 * User exception carrying a numeric FailureReason in reason; its repository id starts the message.
 */
package WELTABEX.client.Components;

public final class FinderFailure
	extends org.omg.CORBA.UserException
{
	private static final String _ob_id = "IDL:omg.org/Components/FinderFailure:1.0";
	public int reason;
	/**
	 * Leaves reason at 0.
	 */
	public FinderFailure() {
		super(_ob_id);
	}
	public FinderFailure(int _reason) {
		super(_ob_id);
		reason=_reason;
	}
	public FinderFailure(String __why, int _reason) {
		// For example, why "x" gives the message "IDL:omg.org/Components/FinderFailure:1.0 x".
		super(_ob_id + " " + __why);
		reason=_reason;
	}
}
