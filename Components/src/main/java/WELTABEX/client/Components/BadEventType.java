/*
 * Declares a CORBA user exception with one field, expected_event_type. The message is the helper's
 * repository id, followed by a space and the reason when one is given.
 */
package WELTABEX.client.Components;

public final class BadEventType extends org.omg.CORBA.UserException
{
  private static final String _ob_id = "IDL:omg.org/Components/BadEventType:1.0";

  /**
   * The no-argument constructor leaves this null; BadEventTypeHelper.read fills it in after
   * construction.
   */
  public java.lang.String expected_event_type;

  public BadEventType( )
  {
    super(BadEventTypeHelper.id());
  }

  public BadEventType(java.lang.String _expected_event_type)
  {
    super(BadEventTypeHelper.id());
    this.expected_event_type = _expected_event_type;
  }

  public BadEventType(String reason, java.lang.String _expected_event_type)
  {
    super(BadEventTypeHelper.id() + " " + reason);
    this.expected_event_type = _expected_event_type;
  }
}
