/*
 * Static helper for the abstract EventBase value type. It caches the type code and moves events
 * through CORBA 2.3 streams and Any containers, checking the declared type before it extracts.
 */
package WELTABEX.client.Components;

public final class EventBaseHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public EventBaseHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/EventBase:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[0];
			// Declared abstract, with no concrete base and an empty member list.
			typeCode_ = orb.create_value_tc (id (),"EventBase",org.omg.CORBA.VM_ABSTRACT.value,null,members);
		}
		return typeCode_;
	}

	// read
	public static EventBase read (org.omg.CORBA.portable.InputStream i)
	{
		// Value types need read_value by repository id, so non-2.3 streams get BAD_PARAM.
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		return (EventBase) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, EventBase s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static EventBase extract (org.omg.CORBA.Any a)
	{
		// Extraction only proceeds when the Any's type code is equivalent to EventBase's. A null
		// value passes through as null.
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			if (value == null || value instanceof EventBase)
			return (EventBase) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, EventBase s)
	{
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
