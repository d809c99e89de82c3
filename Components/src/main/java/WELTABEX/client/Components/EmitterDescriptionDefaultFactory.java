package WELTABEX.client.Components;

/**
 * Value factory for EmitterDescription. A caller's ORB needs one registered under EmitterDescriptionHelper.id() before it
 * can unmarshal a EmitterDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class EmitterDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new EmitterDescriptionImpl ());
  }
}
