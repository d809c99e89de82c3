/*
 * Wraps an EventBase value for CORBA out and inout parameters. Every stream operation and the type
 * code delegate to EventBaseHelper.
 */
package WELTABEX.client.Components;

public final class EventBaseHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public EventBase value;

	// constructors
	public EventBaseHolder () {}
	public EventBaseHolder (EventBase initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = EventBaseHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		EventBaseHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EventBaseHelper.type ();
	}

}
