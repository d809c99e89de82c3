/*
 * Marshals the field-less ExceededConnectionLimit exception. On the wire it is only its repository
 * id string, and its cached type code is an exception with an empty member list.
 */
package WELTABEX.client.Components;

public final class ExceededConnectionLimitHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public ExceededConnectionLimitHelper () {}

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/ExceededConnectionLimit:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
		org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
		typeCode_ = orb.create_exception_tc (id (),"ExceededConnectionLimit",members);
	}
	return typeCode_;
}


// read
public static ExceededConnectionLimit read (org.omg.CORBA.portable.InputStream in)
{
	ExceededConnectionLimit x = new ExceededConnectionLimit ();
	// Any id other than this one throws MARSHAL. No reason text is on the wire, so the decoded
	// exception has the default message.
	if (!(id ().equals (in.read_string ()))) {
		throw new org.omg.CORBA.MARSHAL ();
	}
	return x;
}

// write
public static void write (org.omg.CORBA.portable.OutputStream out, ExceededConnectionLimit x)
{
	out.write_string (id ());
}

// insert
public static void insert (org.omg.CORBA.Any a, ExceededConnectionLimit x)
{
	// Insertion writes the id to a scratch stream, then the Any reads it back with this
	// exception's type code.
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	write (out, x);
	a.read_value (out.create_input_stream (),type ());
}

// extract
public static ExceededConnectionLimit extract (org.omg.CORBA.Any a)
{
	if (a.type ().equivalent (type ())) {
		return read (a.create_input_stream ());
	}
	else {
		throw new org.omg.CORBA.BAD_OPERATION ();
	}
}

}
