/*
 * Carries a Configurator reference as an out or inout argument, marshalled through
 * ConfiguratorHelper.
 */
package WELTABEX.client.Components;


public final class ConfiguratorHolder implements org.omg.CORBA.portable.Streamable
{
  public Configurator value = null;

  public ConfiguratorHolder ()
  {
  }

  public ConfiguratorHolder (Configurator initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The reference is read and, if needed, wrapped in a stub by ConfiguratorHelper.read.
    value = ConfiguratorHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConfiguratorHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConfiguratorHelper.type();
  }

}
