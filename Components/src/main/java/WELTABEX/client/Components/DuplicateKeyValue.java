/*
 * Member-less user exception whose message is DuplicateKeyValueHelper's repository ID, plus a
 * space and the reason text when one is supplied.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.UserException;

public final class DuplicateKeyValue extends UserException
  {

    private static final String _ob_id = "IDL:omg.org/Components/DuplicateKeyValue:1.0";

    public DuplicateKeyValue ()
	{
	  super (DuplicateKeyValueHelper.id ());
	}

    public DuplicateKeyValue (String __why)
	{
	  super (DuplicateKeyValueHelper.id () + " " + __why);
	}
  }
