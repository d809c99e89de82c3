/*
 * Carries a ConfigValue as an out or inout argument, delegating marshalling and the type code to
 * ConfigValueHelper.
 */
package WELTABEX.client.Components;


// IDL type definition for <code>ConfigValue</code>.
public final class ConfigValueHolder implements org.omg.CORBA.portable.Streamable
{
  public ConfigValue value = null;

  public ConfigValueHolder ()
  {
  }

  public ConfigValueHolder (ConfigValue initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces whatever the holder held with the value decoded from the stream.
    value = ConfigValueHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConfigValueHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConfigValueHelper.type();
  }

}
