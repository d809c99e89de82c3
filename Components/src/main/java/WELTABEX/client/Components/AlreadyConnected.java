/*
 * Declares a CORBA user exception with no data fields; both constructors base its message on the
 * repository id from AlreadyConnectedHelper.
 */
package WELTABEX.client.Components;

public final class AlreadyConnected extends org.omg.CORBA.UserException
{
  private static final String _ob_id = "IDL:omg.org/Components/AlreadyConnected:1.0";

  public AlreadyConnected( )
  {
    super(AlreadyConnectedHelper.id());
  }

  public AlreadyConnected(String reason)
  {
    // The message is the repository id, then one space, then the reason.
    super(AlreadyConnectedHelper.id() + " " + reason);
  }
}
