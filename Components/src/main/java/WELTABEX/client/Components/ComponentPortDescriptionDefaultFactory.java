package WELTABEX.client.Components;

/**
 * Value factory for ComponentPortDescription. A caller's ORB needs one registered under ComponentPortDescriptionHelper.id() before it
 * can unmarshal a ComponentPortDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class ComponentPortDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new ComponentPortDescriptionImpl ());
  }
}
