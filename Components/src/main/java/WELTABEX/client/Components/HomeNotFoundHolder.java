/*
 * Holds a HomeNotFound for CORBA out and inout parameters, using HomeNotFoundHelper for reading,
 * writing and the TypeCode.
 */
package WELTABEX.client.Components;

public final class HomeNotFoundHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.HomeNotFound value;

	public HomeNotFoundHolder ()
	{
	}
	public HomeNotFoundHolder (final WELTABEX.client.Components.HomeNotFound initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Reads just the repository id and rebuilds a HomeNotFound with no extra message.
		value = WELTABEX.client.Components.HomeNotFoundHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.HomeNotFoundHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.HomeNotFoundHelper.type ();
	}
}
