/*
 * Marshals the DuplicateKeyValue exception, which has no fields, so its whole encoding is the
 * repository ID string. read checks that string and builds a fresh instance; insert and extract
 * run through read and write using the Any's stream.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public final class DuplicateKeyValueHelper
{

  private static TypeCode typeCode_ = null;

  public static void insert (Any a, DuplicateKeyValue s)
  {
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	write (out, s);
	a.read_value (out.create_input_stream (), type ());
  }

  public static DuplicateKeyValue extract (Any a)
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
	  // An empty member array gives an exception type code with no fields.
	  StructMember[] members = new StructMember[0];
	  typeCode_ = orb.create_exception_tc (DuplicateKeyValueHelper.id (), "DuplicateKeyValue",
					  members);
	}
	return typeCode_;
  }

  public static String id ()
  {
	return "IDL:omg.org/Components/DuplicateKeyValue:1.0";
  }

  public static DuplicateKeyValue read (org.omg.CORBA.portable.InputStream istream)
  {
	String name = istream.read_string ();
	// Any other ID means the stream holds a different exception, so MARSHAL is thrown.
	if (!id ().equals (name))
	  throw new MARSHAL ();
	DuplicateKeyValue newEx = new DuplicateKeyValue ();
	return newEx;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DuplicateKeyValue value)
  {
	ostream.write_string (id ());
  }

}
