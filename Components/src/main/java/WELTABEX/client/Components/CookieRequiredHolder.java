/*
 * Keeps a CookieRequired exception in a public field so it can be streamed; each Streamable method
 * delegates to CookieRequiredHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CookieRequiredHolder
    implements Streamable
  {

    public CookieRequired value = null;

    public CookieRequiredHolder ()
	{
	}

    public CookieRequiredHolder (CookieRequired value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  // Discards any previous exception and stores the one decoded from input.
	  value = CookieRequiredHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  CookieRequiredHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return CookieRequiredHelper.type ();
	}
  }
