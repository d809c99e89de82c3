/*
 * Marshals the Cookie value type by repository id through the CORBA 2.3 streams, and boxes it into
 * Any values. type() caches a value TypeCode with one private octet-sequence member, cookieValue.
 * read and write raise BAD_PARAM unless given 2.3 portable streams. extract returns only null or a
 * Cookie from an Any with an equivalent TypeCode.
 */
package WELTABEX.client.Components;

public final class CookieHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public CookieHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/Cookie:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[1];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "cookieValue";
			members[0].type = org.omg.CORBA.OctetSeqHelper.type ();
			// Marked private in the TypeCode, unlike the public members in the other description
			// helpers.
			members[0].access = org.omg.CORBA.PRIVATE_MEMBER.value;
			org.omg.CORBA.TypeCode concrete_base = null;
			typeCode_ = orb.create_value_tc (id (),"Cookie",org.omg.CORBA.VM_NONE.value,concrete_base,members);
		}
		return typeCode_;
	}

	// read
	public static Cookie read (org.omg.CORBA.portable.InputStream i)
	{
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		// The instance comes from the factory registered for this id, such as
		// CookieDefaultFactory.
		return (Cookie) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, Cookie s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static Cookie extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			// A null value passes through as null, and other classes end in BAD_OPERATION.
			if (value == null || value instanceof Cookie)
			return (Cookie) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, Cookie s)
	{
		// A stream that is not the 2.3 subclass cannot write values, so it raises BAD_PARAM.
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
