/*
 * Carries a ConnectionDescription array as an out or inout argument, marshalled through
 * ConnectionDescriptionsHelper.
 */
package WELTABEX.client.Components;


// IDL type definition for <code>ConnectionDescriptions</code>.
public final class ConnectionDescriptionsHolder implements org.omg.CORBA.portable.Streamable
{
  public ConnectionDescription value[] = null;

  public ConnectionDescriptionsHolder ()
  {
  }

  public ConnectionDescriptionsHolder (ConnectionDescription[] initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the held array with a newly decoded one of the length given in the stream.
    value = ConnectionDescriptionsHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConnectionDescriptionsHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConnectionDescriptionsHelper.type();
  }

}
