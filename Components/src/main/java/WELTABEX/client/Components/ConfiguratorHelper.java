/*
 * Converts Configurator object references to and from Any containers and streams, and narrows
 * plain CORBA objects to Configurator. When an object is not already a Configurator, read, narrow
 * and unchecked_narrow wrap its delegate in a new _ConfiguratorStub, so calls on the result travel
 * through the original reference's delegate. The interface type code is built once and cached.
 */
package WELTABEX.client.Components;


public final class ConfiguratorHelper
{
  private static org.omg.CORBA.TypeCode typeCode = null;

  public static void insert (org.omg.CORBA.Any any, Configurator that)
  {
    any.insert_Object(that, type());
  }

  public static Configurator extract (org.omg.CORBA.Any any)
  {
    if ( any.type().equivalent(type()) ) {
      // Narrowing runs the _is_a check, so an Any whose object reference does not support the
      // Configurator id ends in BAD_PARAM.
      return WELTABEX.client.Components.ConfiguratorHelper.narrow(any.extract_Object());
    }
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      // Interface type codes carry only the repository id and name, with no members.
      typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "Configurator" );
    }
    return typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/Components/Configurator:1.0";
  }

  public static Configurator read (org.omg.CORBA.portable.InputStream istream)
  {
    Configurator value = null;
    // read Object and narrow
    org.omg.CORBA.Object obj = istream.read_Object ();
    try {
      // When the ORB already produced a Configurator, the cast succeeds. Otherwise the catch wraps
      // the reference's delegate in a stub without any _is_a check.
      value = (Configurator) obj;
    } catch (ClassCastException c) {
      // an objref should already have been created; just narrow it
      org.omg.CORBA.portable.ObjectImpl objImpl = (org.omg.CORBA.portable.ObjectImpl) obj;
      _ConfiguratorStub stub = new _ConfiguratorStub();
      stub._set_delegate(objImpl._get_delegate());
      value = stub;
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Configurator value)
  {
    // A null value is passed straight to write_Object.
    ostream.write_Object((org.omg.CORBA.Object) value);
  }

  /**
   * Narrow CORBA::Object to Configurator
   */
  public static Configurator narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Configurator)
      return (Configurator)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else {
      _ConfiguratorStub stub = new _ConfiguratorStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

  /**
   * Unchecked Narrow CORBA::Object to Configurator
   */
  public static Configurator unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Configurator)
      return (Configurator)obj;
    else {
      // Skips the _is_a check entirely, so a reference of the wrong type is only detected when an
      // operation on the stub fails.
      _ConfiguratorStub stub = new _ConfiguratorStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

}
