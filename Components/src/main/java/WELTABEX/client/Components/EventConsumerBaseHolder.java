/*
 * Wraps an EventConsumerBase reference so CORBA out and inout parameters can return one. Reading,
 * writing and the type code all go through EventConsumerBaseHelper.
 */
package WELTABEX.client.Components;

public final class EventConsumerBaseHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public EventConsumerBase value;

	// constructors
	public EventConsumerBaseHolder () {}
	public EventConsumerBaseHolder (EventConsumerBase initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces any earlier reference with the one decoded from the stream.
		value = EventConsumerBaseHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		EventConsumerBaseHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EventConsumerBaseHelper.type ();
	}

}
