package WELTABEX.client.Components;

/**
 * Value factory for PublisherDescription. A caller's ORB needs one registered under PublisherDescriptionHelper.id() before it
 * can unmarshal a PublisherDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class PublisherDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new PublisherDescriptionImpl ());
  }
}
