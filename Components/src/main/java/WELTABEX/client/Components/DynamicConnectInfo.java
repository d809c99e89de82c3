/*
 * Plain data struct holding two string identifiers, a connect kind and a target object reference;
 * all four are public so DynamicConnectInfoHelper can fill and read them directly.
 */
package WELTABEX.client.Components;

/**
*  Describes a port connection that is to be created dynamically.
*/

public final class DynamicConnectInfo
  implements org.omg.CORBA.portable.IDLEntity
{

  private static final String _ob_id = "IDL:omg.org/Components/DynamicConnectInfo:1.0";

  public String portIdentifier;

  public ConnectType connectPortType;

  public org.omg.CORBA.Object connectToRef;

  public String eventSourcePortIdentifier;

  /**
   * Leaves every field null for the caller or DynamicConnectInfoHelper.read to assign.
   */
  public DynamicConnectInfo () {} //constructor

  public DynamicConnectInfo (String portIdentifier, ConnectType connectPortType,
                 org.omg.CORBA.Object connectToRef, String eventSourcePortIdentifier) {
      this.portIdentifier = portIdentifier;
      this.connectPortType = connectPortType;
      this.connectToRef = connectToRef;
      this.eventSourcePortIdentifier = eventSourcePortIdentifier;
  } //constructor

} //class DynamicConnectInfo
