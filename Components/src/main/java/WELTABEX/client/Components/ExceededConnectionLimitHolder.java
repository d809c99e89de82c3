/*
 * Wraps an ExceededConnectionLimit so it can travel as a CORBA out or inout parameter. Reading,
 * writing and the type code all delegate to ExceededConnectionLimitHelper, which sends only the
 * repository id.
 */
package WELTABEX.client.Components;

public final class ExceededConnectionLimitHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public ExceededConnectionLimit value;

	// constructors
	public ExceededConnectionLimitHolder () {}
	public ExceededConnectionLimitHolder (ExceededConnectionLimit initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = ExceededConnectionLimitHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		ExceededConnectionLimitHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return ExceededConnectionLimitHelper.type ();
	}

}
