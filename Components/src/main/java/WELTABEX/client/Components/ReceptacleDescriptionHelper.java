/*
 * Marshals ReceptacleDescription valuetypes. type() builds a value TypeCode once, with
 * PortDescription's TypeCode as its concrete base and is_multiple and connections as public
 * members, and reuses it afterwards. read and write pass the value to a CORBA 2.3 stream under
 * id(), while insert and extract carry it through an Any checked against type(). read and write
 * throw BAD_PARAM for any stream that is not a CORBA_2_3 portable stream.
 */
package WELTABEX.client.Components;

public final class ReceptacleDescriptionHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public ReceptacleDescriptionHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/ReceptacleDescription:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[2];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "is_multiple";
			members[0].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
			members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			members[1] = new org.omg.CORBA.ValueMember ();
			members[1].name = "connections";
			members[1].type = ConnectionDescriptionsHelper.type ();
			members[1].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			// Inherited state comes in through the PortDescription base TypeCode, so only the two
			// members this type adds are listed here.
			org.omg.CORBA.TypeCode concrete_base = PortDescriptionHelper.type ();
			typeCode_ = orb.create_value_tc (id (),"ReceptacleDescription",org.omg.CORBA.VM_NONE.value,concrete_base,members);
		}
		return typeCode_;
	}

	// read
	public static ReceptacleDescription read (org.omg.CORBA.portable.InputStream i)
	{
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		// The cast assumes that whatever the stream builds for id() is a ReceptacleDescription.
		return (ReceptacleDescription) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, ReceptacleDescription s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static ReceptacleDescription extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			// An equivalent Any holding null yields null. A value of another class falls through
			// to BAD_OPERATION, as does a TypeCode that is not equivalent.
			if (value == null || value instanceof ReceptacleDescription)
			return (ReceptacleDescription) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, ReceptacleDescription s)
	{
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
