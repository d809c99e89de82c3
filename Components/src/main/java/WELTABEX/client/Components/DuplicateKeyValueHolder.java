/*
 * Holds a DuplicateKeyValue in a public field so the ORB can stream it; each Streamable method
 * defers to DuplicateKeyValueHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DuplicateKeyValueHolder
    implements Streamable
  {

    /**
     * Null until the constructor or _read assigns it.
     */
    public DuplicateKeyValue value = null;

    public DuplicateKeyValueHolder ()
	{
	}

    public DuplicateKeyValueHolder (DuplicateKeyValue value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  // Replaces value with a new exception decoded from input.
	  value = DuplicateKeyValueHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  DuplicateKeyValueHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return DuplicateKeyValueHelper.type ();
	}
  }
