/*
 * Converts BadEventType between CORBA streams, Any values and its TypeCode. The wire form is the
 * repository id string followed by expected_event_type, written as a repository id. read and write
 * keep that order, and insert and extract pass through them.
 */
package WELTABEX.client.Components;

public final class BadEventTypeHelper
{
  private static org.omg.CORBA.TypeCode typeCode_;

  public static void insert (org.omg.CORBA.Any any, BadEventType that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static BadEventType extract( org.omg.CORBA.Any any )
  {
    if ( any.type().equivalent( type() ) )
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    // Built on the first call with a single member that matches the field write emits, then cached
    // in typeCode_ for later calls.
    if (typeCode_ == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.StructMember[] members;
      members = new org.omg.CORBA.StructMember [1];
      members[0] = new org.omg.CORBA.StructMember();
      members[0].name = "expected_event_type";
      members[0].type = org.omg.CORBA.RepositoryIdHelper.type();
      typeCode_ = orb.create_exception_tc(id(), "BadEventType", members);
    }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:omg.org/Components/BadEventType:1.0";
  }

  public static BadEventType read( org.omg.CORBA.portable.InputStream istream )
  {
    String _id = istream.read_string();
    // Any other id means the stream carries a different exception, so MARSHAL is raised before the
    // field is read.
    if (!id ().equals (_id))
      throw new org.omg.CORBA.MARSHAL ();
    BadEventType value = new BadEventType();
    // The id has already been consumed, so the next item in the stream is the field, in the same
    // order write produced it.
    value.expected_event_type = org.omg.CORBA.RepositoryIdHelper.read(istream);
    return value;
  }

  public static void write( org.omg.CORBA.portable.OutputStream ostream, BadEventType value )
  {
    ostream.write_string( id() );
    // The field must come after the id so that read, which checks the id first, can parse the
    // stream.
    org.omg.CORBA.RepositoryIdHelper.write (ostream, value.expected_event_type);
  }
}
