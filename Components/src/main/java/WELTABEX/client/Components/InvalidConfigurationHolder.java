package WELTABEX.client.Components;

/**
 * Holds an InvalidConfiguration for CORBA out and inout parameters. Every stream and TypeCode
 * operation is delegated to InvalidConfigurationHelper.
 */
public final class InvalidConfigurationHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.InvalidConfiguration value;

	public InvalidConfigurationHolder ()
	{
	}
	public InvalidConfigurationHolder (final WELTABEX.client.Components.InvalidConfiguration initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Expects the InvalidConfiguration repository id on the stream and rebuilds an exception
		// without the sender's message.
		value = WELTABEX.client.Components.InvalidConfigurationHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.InvalidConfigurationHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.InvalidConfigurationHelper.type ();
	}
}
