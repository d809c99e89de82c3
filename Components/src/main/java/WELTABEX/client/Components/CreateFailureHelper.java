/*
 * Marshals CreateFailure exceptions. write emits the repository ID string and then reason through
 * FailureReasonHelper, and read expects exactly that order. insert and extract pass through the
 * same pair using the Any's stream, and extract first checks that the type codes are equivalent.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public final class CreateFailureHelper
  {

    private static TypeCode typeCode_ = null;

    public static void insert (Any a, CreateFailure s)
    {
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	write (out, s);
	a.read_value (out.create_input_stream (), type ());
    }

    public static CreateFailure extract (Any a)
    {
	if (a.type ().equivalent (type ()))
	    return read (a.create_input_stream ());
	throw new BAD_OPERATION ();
    }

    public static TypeCode type ()
    {
	if (typeCode_ == null)
	{
	    ORB orb = ORB.init ();
	    // One member, named reason and typed by FailureReasonHelper; its position matches the
	    // field order used by read and write.
	    StructMember[] members = new StructMember[1];
	    members[0] = new StructMember ();
	    members[0].name = "reason";
	    members[0].type = FailureReasonHelper.type ();
	    typeCode_ = orb.create_exception_tc (CreateFailureHelper.id (),
					    "CreateFailure", members);
	}
	return typeCode_;
    }

    public static String id ()
    {
	return "IDL:omg.org/Components/CreateFailure:1.0";
    }

    public static CreateFailure read (org.omg.CORBA.portable.InputStream istream)
    {
	String name = istream.read_string ();
	// A different leading ID means the bytes are not a CreateFailure, so decoding stops with
	// MARSHAL before reason is read.
	if (!id ().equals (name))
	    throw new MARSHAL ();
	CreateFailure newEx = new CreateFailure ();
	newEx.reason = FailureReasonHelper.read (istream);
	return newEx;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
	    CreateFailure value)
    {
	ostream.write_string (id ());
	FailureReasonHelper.write (ostream, value.reason);
    }

  }
