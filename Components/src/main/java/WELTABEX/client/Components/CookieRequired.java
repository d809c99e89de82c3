/*
 * User exception whose message is the repository ID, followed by a space and the given reason when
 * one is passed.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.UserException;

public final class CookieRequired extends UserException
  {

    private static final String _ob_id = "IDL:omg.org/Components/CookieRequired:1.0";

    public CookieRequired ()
	{
	  super ("IDL:omg.org/Components/CookieRequired:1.0");
	}

    public CookieRequired (String __why)
	{
	  super ("IDL:omg.org/Components/CookieRequired:1.0" + " " + __why);
	}
  }
