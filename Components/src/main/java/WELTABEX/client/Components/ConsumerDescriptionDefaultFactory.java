package WELTABEX.client.Components;

/**
 * Value factory for ConsumerDescription. A caller's ORB needs one registered under ConsumerDescriptionHelper.id() before it
 * can unmarshal a ConsumerDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class ConsumerDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new ConsumerDescriptionImpl ());
  }
}
