/*
 * Holds a HomeConfiguration reference for CORBA out and inout parameters. Marshalling and the
 * TypeCode come from HomeConfigurationHelper.
 */
package WELTABEX.client.Components;

public final class HomeConfigurationHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.HomeConfiguration value;

	public HomeConfigurationHolder ()
	{
	}
	public HomeConfigurationHolder (final WELTABEX.client.Components.HomeConfiguration initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// The value read may be a newly built _HomeConfigurationStub rather than the Java object
		// that was written.
		value = WELTABEX.client.Components.HomeConfigurationHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.HomeConfigurationHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.HomeConfigurationHelper.type ();
	}
}
