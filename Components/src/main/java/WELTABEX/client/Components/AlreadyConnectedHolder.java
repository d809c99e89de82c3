/*
 * Wraps an AlreadyConnected in a public value field so it can be streamed as a Streamable.
 * Reading, writing and type lookup each go to AlreadyConnectedHelper.
 */
package WELTABEX.client.Components;

public final class AlreadyConnectedHolder
  implements org.omg.CORBA.portable.Streamable
{
  public AlreadyConnected value;

  public AlreadyConnectedHolder()
  {
  }

  public AlreadyConnectedHolder( AlreadyConnected _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // Replaces value with a new instance rebuilt from the stream.
    value = AlreadyConnectedHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    AlreadyConnectedHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return AlreadyConnectedHelper.type();
  }
}
