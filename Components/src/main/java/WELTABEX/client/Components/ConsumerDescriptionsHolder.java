/*
 * Wraps a ConsumerDescription array in a mutable public field so the ORB can stream it through
 * Streamable, with reading, writing and the type code all handed to ConsumerDescriptionsHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConsumerDescriptionsHolder
    implements Streamable
  {

    public ConsumerDescription[] value = null;

    public ConsumerDescriptionsHolder ()
	{
	}

    public ConsumerDescriptionsHolder (ConsumerDescription[] value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  // Replaces value with a freshly read array.
	  value = ConsumerDescriptionsHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  ConsumerDescriptionsHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return ConsumerDescriptionsHelper.type ();
	}
  }
