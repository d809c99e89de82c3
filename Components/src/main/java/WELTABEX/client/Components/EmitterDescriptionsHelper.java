/*
 * Marshals the EmitterDescriptions alias, an unbounded sequence of EmitterDescription values. It
 * is sent as an unsigned 32-bit count followed by each element written through
 * EmitterDescriptionHelper.
 */
package WELTABEX.client.Components;

public final class EmitterDescriptionsHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public EmitterDescriptionsHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/EmitterDescriptions:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			// Bound 0 makes the sequence unbounded, and the alias wraps it under its own
			// repository id.
			typeCode_ = orb.create_alias_tc (id (),"EmitterDescriptions",orb.create_sequence_tc (0,EmitterDescriptionHelper.type ()));
		}
		return typeCode_;
	}

	// read
	public static EmitterDescription[] read (org.omg.CORBA.portable.InputStream i)
	{
		EmitterDescription[] result;
		// The unsigned count is held in a Java int, so a count above Integer.MAX_VALUE becomes
		// negative and the array allocation throws.
		int len0 = i.read_ulong ();
		result = new EmitterDescription[len0];
		for (int i0=0; i0 < len0; ++i0) {
			result[i0] = EmitterDescriptionHelper.read (i);
		}
		return result;
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, EmitterDescription[] s)
	{
		// Insertion writes the array to a scratch stream, then the Any reads it back tagged with
		// the alias type code.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out,s);
		a.read_value (out.create_input_stream (),type ());
	}

	// extract
	public static EmitterDescription[] extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ())) {
			return read (a.create_input_stream ());
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, EmitterDescription[] s)
	{
		// A null array throws NullPointerException here. An empty array writes only a zero count.
		o.write_ulong (s.length);
		for (int i0=0; i0 < s.length; ++i0) {
			EmitterDescriptionHelper.write (o,s[i0]);
		}
	}

}
