/*
 * Holds a DynamicConnectConfigurator reference in a public field for Streamable marshaling,
 * routing _read, _write and _type to DynamicConnectConfiguratorHelper.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DynamicConnectConfiguratorHolder
    implements Streamable
  {

    /**
     * Null until it is set through the constructor or by _read.
     */
    public DynamicConnectConfigurator value = null;

    public DynamicConnectConfiguratorHolder ()
	{
	}

    public DynamicConnectConfiguratorHolder (DynamicConnectConfigurator value)
	{
	  this.value = value;
	}

    public void _read (InputStream input)
	{
	  // Overwrites any earlier reference with the one read from input.
	  value = DynamicConnectConfiguratorHelper.read (input);
	}

    public void _write (OutputStream output)
	{
	  DynamicConnectConfiguratorHelper.write (output, value);
	}

    public TypeCode _type ()
	{
	  return DynamicConnectConfiguratorHelper.type ();
	}
  }
