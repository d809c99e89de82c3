/*
 * Marshals ComponentPortDescription as a CORBA value type by repository id through the CORBA 2.3
 * stream calls, and boxes it into Any values. type() builds a value TypeCode with five public
 * members, no concrete base and no modifier, then caches it. read and write accept only the 2.3
 * portable stream subclasses and raise BAD_PARAM for any other stream. extract accepts only an Any
 * whose TypeCode is equivalent and whose content is null or a ComponentPortDescription.
 */
package WELTABEX.client.Components;

public final class ComponentPortDescriptionHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public ComponentPortDescriptionHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/ComponentPortDescription:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			// Member order matches the field order in ComponentPortDescription._read and _write.
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[5];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "facets";
			members[0].type = FacetDescriptionsHelper.type ();
			members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			members[1] = new org.omg.CORBA.ValueMember ();
			members[1].name = "receptacles";
			members[1].type = ReceptacleDescriptionsHelper.type ();
			members[1].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			members[2] = new org.omg.CORBA.ValueMember ();
			members[2].name = "consumers";
			members[2].type = ConsumerDescriptionsHelper.type ();
			members[2].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			members[3] = new org.omg.CORBA.ValueMember ();
			members[3].name = "emitters";
			members[3].type = EmitterDescriptionsHelper.type ();
			members[3].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			members[4] = new org.omg.CORBA.ValueMember ();
			members[4].name = "publishers";
			members[4].type = PublisherDescriptionsHelper.type ();
			members[4].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			// A null concrete base means the value inherits no state from another value type.
			org.omg.CORBA.TypeCode concrete_base = null;
			typeCode_ = orb.create_value_tc (id (),"ComponentPortDescription",org.omg.CORBA.VM_NONE.value,concrete_base,members);
		}
		return typeCode_;
	}

	// read
	public static ComponentPortDescription read (org.omg.CORBA.portable.InputStream i)
	{
		// A plain portable InputStream has no read_value, so it is rejected before the cast.
		if (!(i instanceof org.omg.CORBA_2_3.portable.InputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		// The ORB builds the instance through the value factory registered under this id, then
		// casts it.
		return (ComponentPortDescription) ((org.omg.CORBA_2_3.portable.InputStream) i).read_value (id ());
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, ComponentPortDescription s)
	{
		a.insert_Value (s,type ());
	}

	// extract
	public static ComponentPortDescription extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			java.io.Serializable value = a.extract_Value ();
			// A null value is returned as null; non-null content of another class falls through to
			// BAD_OPERATION.
			if (value == null || value instanceof ComponentPortDescription)
			return (ComponentPortDescription) value;
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, ComponentPortDescription s)
	{
		// write_value needs the 2.3 subclass, so any other stream raises BAD_PARAM.
		if (!(o instanceof org.omg.CORBA_2_3.portable.OutputStream))
		throw new org.omg.CORBA.BAD_PARAM ();
		else
		((org.omg.CORBA_2_3.portable.OutputStream) o).write_value (s,id ());
	}

}
