package WELTABEX.client.Components;

/**
 * Value factory for ConnectionDescription. A caller's ORB needs one registered under ConnectionDescriptionHelper.id() before it
 * can unmarshal a ConnectionDescription: ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(...).
 */
public class ConnectionDescriptionDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new ConnectionDescriptionImpl ());
  }
}
