/*
 * Keeps a CreateFailure in a public field for Streamable use, with _read, _write and _type all
 * delegating to CreateFailureHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateFailureHolder
    implements Streamable
  {

    public CreateFailure value = null;

    public CreateFailureHolder ()
	{
	}

    public CreateFailureHolder (CreateFailure value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  value = CreateFailureHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  // value must be set first, because the helper reads its reason field.
	  CreateFailureHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return CreateFailureHelper.type ();
	}
  }
