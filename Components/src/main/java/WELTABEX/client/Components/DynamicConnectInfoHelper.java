/*
 * Marshals DynamicConnectInfo structs field by field in declaration order: portIdentifier,
 * connectPortType, connectToRef, eventSourcePortIdentifier. write and read must keep that order,
 * and the struct type code built in type() lists the members in the same order. insert and extract
 * wrap the pair around an Any, and extract refuses any Any whose type code is not equivalent.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public final class DynamicConnectInfoHelper
  {

    private static TypeCode typeCode_ = null;

    public static void insert (Any a, DynamicConnectInfo that)
	{
	  org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	  write (out, that);
	  a.read_value (out.create_input_stream (), type ());
	}

    public static DynamicConnectInfo extract (Any a)
	{
	  if (a.type ().equivalent (type ()))
	    return read (a.create_input_stream ());
	  // Thrown when the Any holds some other type.
	  throw new BAD_OPERATION ();
	}

    public static TypeCode type ()
	{
	  if (typeCode_ == null)
	    {
	      ORB orb = ORB.init ();
	      StructMember[] _members = new StructMember[4];
	      _members[0] = new StructMember ();
	      _members[0].name = "portIdentifier";
	      _members[0].type = orb.get_primitive_tc (TCKind.tk_string);
	      _members[1] = new StructMember ();
	      _members[1].name = "connectPortType";
	      _members[1].type = ConnectTypeHelper.type ();
	      _members[2] = new StructMember ();
	      _members[2].name = "connectToRef";
	      // connectToRef is typed as the generic CORBA Object interface, so any object reference
	      // fits.
	      _members[2].type = orb.create_interface_tc ("IDL:omg.org/CORBA/Object:1.0", "Object");
	      _members[3] = new StructMember ();
	      _members[3].name = "eventSourcePortIdentifier";
	      _members[3].type = orb.get_primitive_tc (TCKind.tk_string);
	      typeCode_ = orb.create_struct_tc (id (), "DynamicConnectInfo", _members);
	    }
	  return typeCode_;
	}

    public static String id ()
	{
	  return "IDL:omg.org/Components/DynamicConnectInfo:1.0";
	}

    public static DynamicConnectInfo read (org.omg.CORBA.portable.InputStream istream)
	{
	  // Each field is read in the same order write emits it; swapping two of these lines would
	  // misread the stream.
	  DynamicConnectInfo value = new DynamicConnectInfo ();
	  value.portIdentifier = istream.read_string ();
	  value.connectPortType = ConnectTypeHelper.read (istream);
	  value.connectToRef = istream.read_Object ();
	  value.eventSourcePortIdentifier = istream.read_string ();
	  return value;
	}

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
			      DynamicConnectInfo value)
	{
	  ostream.write_string (value.portIdentifier);
	  ConnectTypeHelper.write (ostream, value.connectPortType);
	  // The reference goes through write_Object, which matches read_Object in read.
	  ostream.write_Object (value.connectToRef);
	  ostream.write_string (value.eventSourcePortIdentifier);
	}

  }
