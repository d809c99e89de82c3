/*
 * Converts arrays of ConsumerDescription to and from their CORBA wire form and to and from an Any.
 * write puts the element count as an unsigned long, then each element through
 * ConsumerDescriptionHelper, and read takes them back in that order. insert and extract reuse the
 * same pair through the Any's own stream. The type code is an alias over an unbounded sequence,
 * built on first use and shared by every method.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class ConsumerDescriptionsHelper
{

  /**
   * Null until type() first runs; later calls return the stored alias.
   */
  private static TypeCode typeCode_ = null;

  public static void insert (Any a, ConsumerDescription[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ConsumerDescription[] extract (Any a)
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
      typeCode_ = orb.create_alias_tc (id (), "ConsumerDescriptions",
				       orb.create_sequence_tc (0, ConsumerDescriptionHelper.type ()));
    }
    return typeCode_;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConsumerDescriptions:1.0";
  }

  public static ConsumerDescription[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int length = istream.read_ulong ();
    ConsumerDescription[] value = new ConsumerDescription[length];
    for (int i = 0; i < length; i++)
      value[i] = ConsumerDescriptionHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream,
			    ConsumerDescription[] value)
  {
    ostream.write_ulong (value.length);
    for (int i = 0; i < value.length; i++)
      ConsumerDescriptionHelper.write (ostream, value[i]);
  }

}
