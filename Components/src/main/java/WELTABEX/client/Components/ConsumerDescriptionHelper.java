/*
 * Converts ConsumerDescription, a value type derived from PortDescription, between Any containers
 * and CORBA 2.3 streams. Its cached type code lists only the added consumer member and names
 * PortDescription's type code as its base, so inherited fields are described by the base. read and
 * write pass the repository id, and the value's own _read and _write handle the field order.
 */
package WELTABEX.client.Components;


  // IDL type definition for <code>ConsumerDescription</code>.
public final class ConsumerDescriptionHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, ConsumerDescription that)
  {
    any.insert_Value(that, type());
  }

  public static ConsumerDescription extract (org.omg.CORBA.Any any)
  {
    if ( any.type().equivalent(type()) ) {
      java.io.Serializable value = any.extract_Value();
      if ( value == null || value instanceof ConsumerDescription )
        return (ConsumerDescription)value;
    }
    throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // The array holds one entry, because only the field declared by ConsumerDescription itself
      // is listed here.
      org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = WELTABEX.client.Components.EventConsumerBaseHelper.type();
      _members0[0] = new org.omg.CORBA.ValueMember();
      _members0[0].name = "consumer";
      _members0[0].type = _tcOf_members0;
      _members0[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
      // The base type code records the inheritance, and the inherited PortDescription fields are
      // marshalled before consumer.
      _tcOf_members0 = WELTABEX.client.Components.PortDescriptionHelper.type();
      typeCode = orb.create_value_tc(id(), "ConsumerDescription", org.omg.CORBA.VM_NONE.value, _tcOf_members0, _members0);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConsumerDescription:1.0";
  }

  public static ConsumerDescription read (org.omg.CORBA.portable.InputStream istream)
  {
    // Refuses non-2.3 streams with BAD_PARAM, because read_value by repository id is only
    // available on the 2.3 subclass.
    if ( !(istream instanceof org.omg.CORBA_2_3.portable.InputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    return (ConsumerDescription)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConsumerDescription value)
  {
    if ( !(ostream instanceof org.omg.CORBA_2_3.portable.OutputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }

}
