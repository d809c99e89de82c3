/*
 * Holds a BadEventType in a public value field and implements Streamable by handing reads, writes
 * and type lookup to BadEventTypeHelper.
 */
package WELTABEX.client.Components;

public final class BadEventTypeHolder
  implements org.omg.CORBA.portable.Streamable
{
  public BadEventType value;

  public BadEventTypeHolder()
  {
  }

  public BadEventTypeHolder( BadEventType _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // Replaces value with a new exception that carries the expected_event_type read from the
    // stream.
    value = BadEventTypeHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    BadEventTypeHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BadEventTypeHelper.type();
  }
}
