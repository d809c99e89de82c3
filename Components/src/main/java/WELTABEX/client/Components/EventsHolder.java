/*
 * Wraps an Events reference for CORBA out and inout parameters. Stream reading, writing and the
 * type code use EventsHelper.
 */
package WELTABEX.client.Components;

public final class EventsHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public Events value;

	// constructors
	public EventsHolder () {}
	public EventsHolder (Events initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = EventsHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		EventsHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EventsHelper.type ();
	}

}
