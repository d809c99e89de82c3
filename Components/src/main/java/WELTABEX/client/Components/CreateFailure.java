/*
 * User exception carrying an int reason code; each constructor uses CreateFailureHelper's
 * repository ID as the message, adding a space and the text when one is given.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.UserException;

public final class CreateFailure extends UserException
  {

    private static final String _ob_id = "IDL:omg.org/Components/CreateFailure:1.0";

    /**
     * Zero unless set.
     */
    public int reason;

    public CreateFailure ()
	{
	  super (CreateFailureHelper.id ());
	}

    public CreateFailure (int initialReason)
	{
	  super (CreateFailureHelper.id ());
	  reason = initialReason;
	}

    public CreateFailure (String __why, int initialReason)
	{
	  super (CreateFailureHelper.id () + " " + __why);
	  reason = initialReason;
	}
  }
