/*
 * Marshals ConfigValues, an aliased unbounded sequence of ConfigValue, as a ulong count followed
 * by each element, which ConfigValueHelper encodes. insert and extract go through the same read
 * and write as stream marshalling, so an Any and a stream carry identical bytes.
 */
package WELTABEX.client.Components;


// IDL type definition for <code>ConfigValues</code>.
public final class ConfigValuesHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, ConfigValue[] that)
  {
    // Encodes the array into a scratch stream and then loads those bytes into the Any with the
    // alias type code.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static ConfigValue[] extract (org.omg.CORBA.Any any)
  {
    if ( any.type().equivalent(type()) ) {
      // The Any's contents are decoded from a fresh input stream, so each extract builds a new
      // array.
      return read(any.create_input_stream());
    }
    throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = WELTABEX.client.Components.ConfigValueHelper.type();
      // A bound of 0 makes the sequence unbounded; the alias then gives it its own name and id.
      _tcOf_members0 = orb.create_sequence_tc(0, _tcOf_members0);
      typeCode = orb.create_alias_tc(id(), "ConfigValues", _tcOf_members0);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConfigValues:1.0";
  }

  public static ConfigValue[] read (org.omg.CORBA.portable.InputStream istream)
  {
    ConfigValue value[] = null;
    // The count precedes the elements. For a count of 2 the loop decodes two ConfigValues. A count
    // above Integer.MAX_VALUE arrives as a negative int, and the array allocation then throws.
    int _len0 = istream.read_ulong();
    value = new ConfigValue[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = WELTABEX.client.Components.ConfigValueHelper.read(istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConfigValue[] value)
  {
    // For three entries the stream gets the ulong 3 and then three encoded values. A null array
    // fails here on value.length.
    ostream.write_ulong(value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      WELTABEX.client.Components.ConfigValueHelper.write(ostream, value[_i0]);
  }

}
