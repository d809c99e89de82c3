/*
 * Holds a FinderFailure for CORBA out and inout parameters. Reading, writing and the TypeCode all
 * go through FinderFailureHelper.
 */
package WELTABEX.client.Components;

public final class FinderFailureHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.FinderFailure value;

	public FinderFailureHolder ()
	{
	}
	public FinderFailureHolder (final WELTABEX.client.Components.FinderFailure initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// The stream must begin with the FinderFailure repository id, or FinderFailureHelper.read
		// throws MARSHAL.
		value = WELTABEX.client.Components.FinderFailureHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.FinderFailureHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.FinderFailureHelper.type ();
	}
}
