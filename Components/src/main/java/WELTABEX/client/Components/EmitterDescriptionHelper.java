/*
 * Static CORBA helper for EmitterDescription values: it builds and caches the value type code and
 * moves values through streams and Any containers. Stream reads and writes need the CORBA 2.3
 * portable stream subclasses, because value types are marshalled by repository id through
 * read_value and write_value.
 */
package WELTABEX.client.Components;

public final class EmitterDescriptionHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public EmitterDescriptionHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/EmitterDescription:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		// Built on the first call and kept in typeCode_ for later calls.
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[1];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "consumer";
			members[0].type = EventConsumerBaseHelper.type ();
			members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			// PortDescription is the concrete base, matching the Java superclass, and consumer is
			// the single public member.
			org.omg.CORBA.TypeCode concrete_base = PortDescriptionHelper.type ();
			typeCode_ = orb.create_value_tc (id (),"EmitterDescription",org.omg.CORBA.VM_NONE.value,concrete_base,members);
		}
		return typeCode_;
	}

	// read
	public static EmitterDescription read (org.omg.CORBA.portable.InputStream i)
	{
		// Plain streams cannot marshal value types, so they get BAD_PARAM instead of a failed
		// cast.
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		return (EmitterDescription) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, EmitterDescription s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static EmitterDescription extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			// A null value is returned as null. An Any whose type matches but holds some other
			// class falls through to BAD_OPERATION.
			if (value == null || value instanceof EmitterDescription)
			return (EmitterDescription) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, EmitterDescription s)
	{
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
