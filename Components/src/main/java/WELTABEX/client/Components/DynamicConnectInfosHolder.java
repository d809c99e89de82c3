/*
 * Wraps a DynamicConnectInfo array so CORBA out and inout parameters can return one. Reading,
 * writing and the type code all go to DynamicConnectInfosHelper, so the wire format is defined
 * there.
 */
package WELTABEX.client.Components;

public final class DynamicConnectInfosHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public DynamicConnectInfo value[];

	// constructors
	public DynamicConnectInfosHolder () {}
	public DynamicConnectInfosHolder (DynamicConnectInfo[] initial)
	{
		// Keeps the caller's array reference itself.
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = DynamicConnectInfosHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		DynamicConnectInfosHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return DynamicConnectInfosHelper.type ();
	}

}
