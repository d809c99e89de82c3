package WELTABEX.client.Components;

/**
 * Value factory for SubscriberDescription. A caller's ORB needs one registered under SubscriberDescriptionHelper.id() before it
 * can unmarshal a SubscriberDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class SubscriberDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new SubscriberDescriptionImpl ());
  }
}
