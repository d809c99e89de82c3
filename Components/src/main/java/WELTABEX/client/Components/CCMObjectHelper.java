/*
 * Converts generic CORBA object references into the typed CCMObject interface and marshals them on
 * streams and in Any values. A reference that is not already a CCMObject becomes a new
 * _CCMObjectStub that shares the original's delegate. narrow first checks with _is_a that the
 * object supports this id, while unchecked_narrow and read wrap without checking. insert and
 * extract use the TypeCode from type to tag and verify Any contents.
 */
package WELTABEX.client.Components;

public final class CCMObjectHelper
{
  private static org.omg.CORBA.TypeCode typeCode_;

  public static void insert (org.omg.CORBA.Any any, CCMObject that)
  {
    any.insert_Object (that, type ());
  }

  public static CCMObject extract( org.omg.CORBA.Any any )
  {
    if ( any.type().equivalent( type() ) )
      return narrow( any.extract_Object() );
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    // An interface TypeCode is built from the id once and kept in typeCode_ for later calls.
    if (typeCode_ == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      typeCode_ = orb.create_interface_tc(id(), "CCMObject");
    }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:omg.org/Components/CCMObject:1.0";
  }

  public static CCMObject read( org.omg.CORBA.portable.InputStream istream )
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    try {
      // The cast succeeds when the reference already implements CCMObject; otherwise the catch
      // block wraps its delegate in a stub.
      return ( CCMObject )obj;
    }
    catch (java.lang.ClassCastException ex1)
    {
      org.omg.CORBA.portable.ObjectImpl impl = ( org.omg.CORBA.portable.ObjectImpl )obj;
      _CCMObjectStub stub = new _CCMObjectStub ();
      stub._set_delegate (impl._get_delegate ());
      return stub;
    }
  }

  public static void write( org.omg.CORBA.portable.OutputStream ostream, CCMObject value )
  {
    ostream.write_Object( value );
  }

  public static CCMObject narrow( org.omg.CORBA.Object obj )
  {
    // A null reference returns null without asking the object anything.
    if ( obj == null )
      return null;
    try
    {
      return ( CCMObject )obj;
    }
    catch ( java.lang.ClassCastException ex1 )
    {
      // _is_a may query the object. A reference that does not support this id raises BAD_PARAM, so
      // no stub of the wrong type is returned.
      if ( obj._is_a( id() ) )
      {
        _CCMObjectStub stub = new _CCMObjectStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
      }
      else
        throw new org.omg.CORBA.BAD_PARAM();
    }
  }

  public static CCMObject unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if ( obj == null )
      return null;
    try
    {
      return ( CCMObject )obj;
    }
    catch ( java.lang.ClassCastException ex1 )
    {
      // No type query is made here, so a reference to any other type is wrapped without error.
      _CCMObjectStub stub = new _CCMObjectStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }
}
