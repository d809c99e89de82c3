package WELTABEX.client.Components;

/**
 * Value factory for ConfigValue. A caller's ORB needs one registered under ConfigValueHelper.id() before it
 * can unmarshal a ConfigValue: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class ConfigValueDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new ConfigValueImpl ());
  }
}
