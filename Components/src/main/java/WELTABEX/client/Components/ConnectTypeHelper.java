/*
 * Marshals ConnectType as a CORBA enum: its integer code travels as a ulong, and reading maps the
 * code back to the canonical constant through ConnectType.from_int. Any insertion encodes through
 * write and then loads the bytes under the cached enum type code.
 */
package WELTABEX.client.Components;


public final class ConnectTypeHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, ConnectType that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static ConnectType extract (org.omg.CORBA.Any any)
  {
    if ( any.type().equivalent(type()) ) {
      return read(any.create_input_stream());
    }
    throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // Array position is the enum code, so this order has to match ConnectType's numeric
      // constants, with PROVIDESTYPE at 0 and PUBLISHESTYPE at 4.
      String[] _members = new String[5];
        _members[0] = "PROVIDESTYPE";
        _members[1] = "COMPONENTSUPPORTEDINTERFACE";
        _members[2] = "HOMEINTERFACE";
        _members[3] = "EMITSTYPE";
        _members[4] = "PUBLISHESTYPE";
      typeCode = orb.create_enum_tc(id(), "ConnectType", _members);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConnectType:1.0";
  }

  public static ConnectType read (org.omg.CORBA.portable.InputStream istream)
  {
    // A wire code of 4 yields PUBLISHESTYPE. Codes of 5 or more raise BAD_PARAM through from_int.
    return ConnectType.from_int(istream.read_ulong());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConnectType value)
  {
    // EMITSTYPE is written as 3. A null value fails here.
    ostream.write_ulong(value.value());
  }

}
