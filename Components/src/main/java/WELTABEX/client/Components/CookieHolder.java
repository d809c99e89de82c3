/*
 * Holds one Cookie in a public field for Streamable marshaling; _read, _write and _type each call
 * CookieHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CookieHolder
    implements Streamable
  {

    /**
     * Stays null until it is set by the constructor or by _read.
     */
    public Cookie value = null;

    public CookieHolder ()
	{
	}

    public CookieHolder (Cookie value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  value = CookieHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  CookieHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return CookieHelper.type ();
	}
  }
