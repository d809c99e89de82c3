/*
 * Holds a HomeFinder reference for CORBA out and inout parameters, delegating marshalling and the
 * TypeCode to HomeFinderHelper.
 */
package WELTABEX.client.Components;

public final class HomeFinderHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.HomeFinder value;

	public HomeFinderHolder ()
	{
	}
	public HomeFinderHolder (final WELTABEX.client.Components.HomeFinder initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// May store a fresh _HomeFinderStub built by HomeFinderHelper.read instead of the written
		// object.
		value = WELTABEX.client.Components.HomeFinderHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.HomeFinderHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.HomeFinderHelper.type ();
	}
}
