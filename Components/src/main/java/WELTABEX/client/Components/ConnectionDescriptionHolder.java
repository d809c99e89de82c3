/*
 * Carries a ConnectionDescription as an out or inout argument. All marshalling and the type code
 * come from ConnectionDescriptionHelper.
 */
package WELTABEX.client.Components;


// IDL type definition for <code>ConnectionDescription</code>.
public final class ConnectionDescriptionHolder implements org.omg.CORBA.portable.Streamable
{
  public ConnectionDescription value = null;

  public ConnectionDescriptionHolder ()
  {
  }

  public ConnectionDescriptionHolder (ConnectionDescription initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The decoded value replaces the held reference, and no earlier object is updated in place.
    value = ConnectionDescriptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConnectionDescriptionHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConnectionDescriptionHelper.type();
  }

}
