/*
 * Marshals the CCMExceptionReason enum as an unsigned long holding its value() index, and boxes it
 * into CORBA Any values. insert writes the enum to a scratch stream and reads it back into the Any
 * under the enum TypeCode from type(); extract reads the index back through read.
 */
package WELTABEX.client.Components;


public final class CCMExceptionReasonHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, CCMExceptionReason that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, that);
    // Reading the written bytes back gives the Any this enum's TypeCode, so a later extract passes
    // its equivalence check.
    any.read_value(out.create_input_stream(), type());
  }

  public static CCMExceptionReason extract (org.omg.CORBA.Any any)
  {
    // An Any holding any other type ends in BAD_OPERATION below.
    if ( any.type().equivalent(type()) ) {
      return read(any.create_input_stream());
    }
    throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and reused after that.
    if (typeCode == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // Names must stay in the same order as the int constants in CCMExceptionReason, because the
      // enum travels as its index.
      String[] _members = new String[7];
        _members[0] = "SYSTEM_ERROR";
        _members[1] = "CREATE_ERROR";
        _members[2] = "REMOVE_ERROR";
        _members[3] = "DUPLICATE_KEY";
        _members[4] = "FIND_ERROR";
        _members[5] = "OBJECT_NOT_FOUND";
        _members[6] = "NO_SUCH_ENTITY";
      typeCode = orb.create_enum_tc(id(), "CCMExceptionReason", _members);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/CCMExceptionReason:1.0";
  }

  public static CCMExceptionReason read (org.omg.CORBA.portable.InputStream istream)
  {
    // A stream holding 3 maps to the fourth name in the TypeCode, DUPLICATE_KEY.
    return CCMExceptionReason.from_int(istream.read_ulong());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CCMExceptionReason value)
  {
    ostream.write_ulong(value.value());
  }

}
