/*
 * Holds a DynamicConnectInfo in a public field for Streamable marshaling; _read, _write and _type
 * all call DynamicConnectInfoHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DynamicConnectInfoHolder
    implements Streamable
  {

    public DynamicConnectInfo value = null;

    public DynamicConnectInfoHolder ()
	{
	}

    public DynamicConnectInfoHolder (DynamicConnectInfo value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  value = DynamicConnectInfoHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  // value must be non-null, because the helper reads each of its fields.
	  DynamicConnectInfoHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return DynamicConnectInfoHelper.type ();
	}
  }
