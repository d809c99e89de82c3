package WELTABEX.client.Components;

/**
 * Value factory for FacetDescription. A caller's ORB needs one registered under FacetDescriptionHelper.id() before it
 * can unmarshal a FacetDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class FacetDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new FacetDescriptionImpl ());
  }
}
