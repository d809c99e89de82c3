/*
 * Marshals CCMException for CORBA streams and Any values. The wire form is the repository id
 * string followed by the reason value, which CCMExceptionReasonHelper writes. insert and extract
 * go through write and read, and type builds an exception TypeCode with one member on first use.
 */
package WELTABEX.client.Components;

public final class CCMExceptionHelper
{
  private static org.omg.CORBA.TypeCode typeCode_;

  public static void insert (org.omg.CORBA.Any any, CCMException that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static CCMException extract( org.omg.CORBA.Any any )
  {
    if ( any.type().equivalent( type() ) )
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    // Built once, with a single reason member typed by CCMExceptionReasonHelper, and reused from
    // typeCode_ after that.
    if (typeCode_ == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.StructMember[] members;
      members = new org.omg.CORBA.StructMember [1];
      members[0] = new org.omg.CORBA.StructMember();
      members[0].name = "reason";
      members[0].type = CCMExceptionReasonHelper.type();
      typeCode_ = orb.create_exception_tc(id(), "CCMException", members);
    }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:omg.org/Components/CCMException:1.0";
  }

  public static CCMException read( org.omg.CORBA.portable.InputStream istream )
  {
    String _id = istream.read_string();
    // A mismatched id means the stream holds another exception, so MARSHAL is raised before the
    // reason is read.
    if (!id ().equals (_id))
      throw new org.omg.CORBA.MARSHAL ();
    CCMException value = new CCMException();
    // Must mirror write: the id comes first, then the reason, so reading them in the opposite
    // order would misparse the stream.
    value.reason = CCMExceptionReasonHelper.read(istream);
    return value;
  }

  public static void write( org.omg.CORBA.portable.OutputStream ostream, CCMException value )
  {
    ostream.write_string( id() );
    CCMExceptionReasonHelper.write (ostream, value.reason);
  }
}
