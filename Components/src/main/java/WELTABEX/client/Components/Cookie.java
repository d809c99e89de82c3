/*
 * Abstract value type carrying an opaque byte array, which it streams as an octet sequence; its
 * only truncatable ID is the repository ID from CookieHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.TypeCode;

public abstract class Cookie
    implements org.omg.CORBA.portable.StreamableValue
  {

    protected byte[] cookieValue;

    /**
     * Returns the truncatable ids.
     */
    public String[] _truncatable_ids ()
	{
	  return _OB_truncatableIds_;
	}

    private static String[] _OB_truncatableIds_ =
    { CookieHelper.id () };

    public void _read (org.omg.CORBA.portable.InputStream istream)
	{
	  // Overwrites cookieValue with the octets read from the stream.
	  cookieValue = OctetSeqHelper.read (istream);
	}

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
	{
	  OctetSeqHelper.write (ostream, cookieValue);
	}

    public TypeCode _type ()
	{
	  return CookieHelper.type ();
	}

  }
