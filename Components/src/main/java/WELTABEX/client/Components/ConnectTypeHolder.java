/*
 * Carries a ConnectType as an out or inout argument, marshalled through ConnectTypeHelper.
 */
package WELTABEX.client.Components;


public final class ConnectTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public ConnectType value = null;

  public ConnectTypeHolder ()
  {
  }

  public ConnectTypeHolder (ConnectType initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ConnectTypeHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConnectTypeHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConnectTypeHelper.type();
  }

}
