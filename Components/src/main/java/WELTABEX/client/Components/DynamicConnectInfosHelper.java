/*
 * Marshals arrays of DynamicConnectInfo as a sequence: a leading unsigned long count, then each
 * struct through DynamicConnectInfoHelper. insert and extract reuse write and read through the
 * Any's stream, and type() lazily builds an alias over an unbounded sequence.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class DynamicConnectInfosHelper
  {

    private static TypeCode typeCode_ = null;

    public static void insert (Any a, DynamicConnectInfo[] that)
	{
	  org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	  write (out, that);
	  a.read_value (out.create_input_stream (), type ());
	}

    public static DynamicConnectInfo[] extract (Any a)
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
	      // A bound of 0 makes the sequence unbounded, so no length limit is checked.
	      typeCode_ = orb.create_alias_tc (id (), "DynamicConnectInfos",
					       orb.create_sequence_tc (0, 
								       DynamicConnectInfoHelper.type ()));
	    }
	  return typeCode_;
	}

    public static String id ()
	{
	  return "IDL:omg.org/Components/DynamicConnectInfos:1.0";
	}

    public static DynamicConnectInfo[] read (org.omg.CORBA.portable.InputStream istream)
	{
	  // For a stream holding the count 2 followed by two structs, this yields a two-element array;
	  // a count of 0 yields an empty array.
	  int length = istream.read_ulong ();
	  DynamicConnectInfo[] value = new DynamicConnectInfo[length];
	  for (int i = 0; i < length; i++)
	    value[i] = DynamicConnectInfoHelper.read (istream);
	  return value;
	}

    public static void write (org.omg.CORBA.portable.OutputStream ostream, DynamicConnectInfo[] value)
	{
	  ostream.write_ulong (value.length);
	  for (int i = 0; i < value.length; i++)
	    DynamicConnectInfoHelper.write (ostream, value[i]);
	}

  }
