/*
 * Carries a ConfigValue array as an out or inout argument, with ConfigValuesHelper doing all the
 * marshalling.
 */
package WELTABEX.client.Components;


  // types for configuration
public final class ConfigValuesHolder implements org.omg.CORBA.portable.Streamable
{
  public ConfigValue value[] = null;

  public ConfigValuesHolder ()
  {
  }

  public ConfigValuesHolder (ConfigValue[] initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the held array with a newly decoded one and does not fill the previous array.
    value = ConfigValuesHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConfigValuesHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConfigValuesHelper.type();
  }

}
