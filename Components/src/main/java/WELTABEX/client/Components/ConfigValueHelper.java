/*
 * Converts ConfigValue between Java objects, CORBA Any containers and CORBA 2.3 streams,
 * identified by one repository id. The type code is built on first request and cached in a static
 * field, and insert, extract and the ConfigValue class all depend on it. Reading and writing hand
 * the value machinery the repository id, and it dispatches to the value's own _read and _write.
 */
package WELTABEX.client.Components;


// IDL type definition for <code>ConfigValue</code>.
public final class ConfigValueHelper
{
  /**
   * Null until type() first runs, after which the same TypeCode instance is returned to every
   * caller.
   */
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, ConfigValue that)
  {
    any.insert_Value(that, type());
  }

  public static ConfigValue extract (org.omg.CORBA.Any any)
  {
    // Rejects an Any whose type code is not equivalent to ConfigValue's, and also rejects a
    // payload of another class, both with BAD_OPERATION. A null value passes through as null.
    if ( any.type().equivalent(type()) ) {
      java.io.Serializable value = any.extract_Value();
      if ( value == null || value instanceof ConfigValue )
        return (ConfigValue)value;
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
      _members0[0].name = "name";
      _tcOf_members0 = WELTABEX.client.Components.FeatureNameHelper.type();
      _members0[0].type = _tcOf_members0;
      _members0[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
      _members0[1] = new org.omg.CORBA.ValueMember();
      _members0[1].name = "value";
      _tcOf_members0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
      _members0[1].type = _tcOf_members0;
      _members0[1].access = org.omg.CORBA.PUBLIC_MEMBER.value;
      // The value type code has no base type, the VM_NONE modifier and two public members, name
      // then value, matching the field order of ConfigValue._read and _write.
      typeCode = orb.create_value_tc(id(), "ConfigValue", org.omg.CORBA.VM_NONE.value, null, _members0);
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/ConfigValue:1.0";
  }

  public static ConfigValue read (org.omg.CORBA.portable.InputStream istream)
  {
    // Value marshalling by repository id exists only on the CORBA 2.3 stream subclasses, so a
    // plain stream is refused with BAD_PARAM before anything is read.
    if ( !(istream instanceof org.omg.CORBA_2_3.portable.InputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    return (ConfigValue)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConfigValue value)
  {
    if ( !(ostream instanceof org.omg.CORBA_2_3.portable.OutputStream) ) {
      throw new org.omg.CORBA.BAD_PARAM();
    }
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }

}
