/*
 * Holds an InvalidConnection for CORBA out and inout parameters. Reading, writing and the TypeCode
 * all go through InvalidConnectionHelper.
 */
package WELTABEX.client.Components;

public final class InvalidConnectionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.InvalidConnection value;

	public InvalidConnectionHolder ()
	{
	}
	public InvalidConnectionHolder (final WELTABEX.client.Components.InvalidConnection initial)
	{
		// Stores the given exception as is; a null argument leaves value null, just as the
		// no-argument constructor does.
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = WELTABEX.client.Components.InvalidConnectionHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.InvalidConnectionHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.InvalidConnectionHelper.type ();
	}
}
