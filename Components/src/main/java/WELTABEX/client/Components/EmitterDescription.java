/*
 * Abstract CORBA value type that adds an event consumer reference to a port description.
 */
package WELTABEX.client.Components;

public abstract class EmitterDescription
	extends PortDescription
{
	// instance variables
	public EventConsumerBase consumer;

	// all EmitterDescription ids
	private static String[] _OB_truncatableIds_ = {
		EmitterDescriptionHelper.id()
	};

	// class methods
	public String[] _truncatable_ids(){ return _OB_truncatableIds_; }

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// The inherited PortDescription fields go on the stream first. Reading the consumer before
		// them would misalign the stream against what _write produced.
		super._read (i);
		consumer = EventConsumerBaseHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		super._write (o);
		EventConsumerBaseHelper.write (o,consumer);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EmitterDescriptionHelper.type ();
	}

}
