/*
 * Static helper for FacetDescription values. It caches a value type code whose concrete base is
 * PortDescription, and moves values through CORBA 2.3 streams and Any containers by repository id.
 */
package WELTABEX.client.Components;

public final class FacetDescriptionHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public FacetDescriptionHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/FacetDescription:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[1];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "facet_ref";
			// facet_ref is typed as the generic CORBA Object interface, so a reference of any
			// interface fits.
			members[0].type = orb.create_interface_tc ("IDL:omg.org/CORBA/Object:1.0","Object");
			members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			org.omg.CORBA.TypeCode concrete_base = PortDescriptionHelper.type ();
			typeCode_ = orb.create_value_tc (id (),"FacetDescription",org.omg.CORBA.VM_NONE.value,concrete_base,members);
		}
		return typeCode_;
	}

	// read
	public static FacetDescription read (org.omg.CORBA.portable.InputStream i)
	{
		// Streams without value type support are rejected with BAD_PARAM rather than cast.
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		return (FacetDescription) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, FacetDescription s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static FacetDescription extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			// Returns null or a FacetDescription. Any other content throws BAD_OPERATION even when
			// the type codes match.
			if (value == null || value instanceof FacetDescription)
			return (FacetDescription) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, FacetDescription s)
	{
		// The same CORBA 2.3 stream requirement as read applies.
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
