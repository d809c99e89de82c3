/*
 * Marshals the InvalidConnection exception, which has no fields, and its whole encoding is the
 * repository id string. write emits that id, and read expects it back before it makes a new
 * InvalidConnection. insert and extract wrap the same stream calls, with extract first checking
 * the Any's TypeCode.
 */
package WELTABEX.client.Components;

public final class InvalidConnectionHelper
{
  private static org.omg.CORBA.TypeCode typeCode_;

  public static void insert (org.omg.CORBA.Any any, InvalidConnection that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static InvalidConnection extract( org.omg.CORBA.Any any )
  {
    // A mismatched TypeCode throws BAD_OPERATION before the stream is touched.
    if ( any.type().equivalent( type() ) )
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (typeCode_ == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.StructMember[] members;
      members = new org.omg.CORBA.StructMember [0];
      typeCode_ = orb.create_exception_tc(id(), "InvalidConnection", members);
    }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:omg.org/Components/InvalidConnection:1.0";
  }

  public static InvalidConnection read( org.omg.CORBA.portable.InputStream istream )
  {
    String _id = istream.read_string();
    // Any other id, such as another exception's, fails with MARSHAL instead of returning a wrong
    // type.
    if (!id ().equals (_id))
      throw new org.omg.CORBA.MARSHAL ();
    return new InvalidConnection();
  }

  public static void write( org.omg.CORBA.portable.OutputStream ostream, InvalidConnection value )
  {
    ostream.write_string( id() );
  }
}
