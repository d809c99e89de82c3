/*
 * Wraps a ComponentPortDescription in a public value field so it can be handled as a Streamable.
 * Reading replaces value, writing sends the current value, and the TypeCode comes from
 * ComponentPortDescriptionHelper.
 */
package WELTABEX.client.Components;

public final class ComponentPortDescriptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  public ComponentPortDescription value;

  public ComponentPortDescriptionHolder()
  {
  }

  public ComponentPortDescriptionHolder( ComponentPortDescription _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // Any earlier value is discarded and replaced by the description decoded from the stream.
    value = ComponentPortDescriptionHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    ComponentPortDescriptionHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return ComponentPortDescriptionHelper.type();
  }
}
