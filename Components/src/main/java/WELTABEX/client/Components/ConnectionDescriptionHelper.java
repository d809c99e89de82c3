/*
 * Converts ConnectionDescription between Any containers and CORBA 2.3 streams as a value type. The
 * type code is built once and cached, and it describes two public members, a Cookie and a generic
 * object reference. read and write pass the repository id to the value machinery, which calls the
 * value's own _read and _write.
 */
package WELTABEX.client.Components;


public final class ConnectionDescriptionHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, ConnectionDescription that)
  {
    any.insert_Value(that, type());
  }

  public static ConnectionDescription extract (org.omg.CORBA.Any any)
  {
    // A mismatched type code or a payload of another class raises BAD_OPERATION; a null payload
    // comes back as null.
    if ( any.type().equivalent(type()) ) {
      java.io.Serializable value = any.extract_Value();
      if ( value == null || value instanceof ConnectionDescription )
        return (ConnectionDescription)value;
    }
    throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[2];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _members0[0] = new org.omg.CORBA.ValueMember();
      _members0[0].name = "ck";
      _tcOf_members0 = WELTABEX.client.Components.CookieHelper.type();
      _members0[0].type = _tcOf_members0;
      _members0[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
      _members0[1] = new org.omg.CORBA.ValueMember();
      _members0[1].name = "objref";
      // objref is typed as the base CORBA Object interface, so any object reference is accepted in
      // this member.
      _tcOf_members0 = orb.create_interface_tc( "IDL:omg.org/CORBA/Object:1.0", "Object" );
      _members0[1].type = _tcOf_members0;
      _members0[1].access = org.omg.CORBA.PUBLIC_MEMBER.value;
      // The value has no base type and uses the VM_NONE modifier; the members are listed as ck
      // then objref, matching the marshalling order.
      typeCode = orb.create_value_tc(id(), "ConnectionDescription", org.omg.CORBA.VM_NONE.value, null, _members0);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConnectionDescription:1.0";
  }

  public static ConnectionDescription read (org.omg.CORBA.portable.InputStream istream)
  {
    // Value marshalling by repository id is only available on the CORBA 2.3 stream subclasses, so
    // any other stream gets BAD_PARAM.
    if ( !(istream instanceof org.omg.CORBA_2_3.portable.InputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    return (ConnectionDescription)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConnectionDescription value)
  {
    if ( !(ostream instanceof org.omg.CORBA_2_3.portable.OutputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }

}
