/*
 * Declares a CORBA user exception that carries a CCMExceptionReason in its reason field. The
 * message is the helper's repository id, with the string argument added after a space in the third
 * constructor.
 */
package WELTABEX.client.Components;

public final class CCMException extends org.omg.CORBA.UserException
{
  private static final String _ob_id = "IDL:omg.org/Components/CCMException:1.0";

  public CCMExceptionReason reason;

  public CCMException( )
  {
    super(CCMExceptionHelper.id());
  }

  public CCMException( CCMExceptionReason _reason )
  {
    super(CCMExceptionHelper.id());
    this.reason = _reason;
  }

  /**
   * The String reason goes only into the message text; the field is set from _reason.
   */
  public CCMException(String reason, CCMExceptionReason _reason)
  {
    super(CCMExceptionHelper.id() + " " + reason);
    this.reason = _reason;
  }
}
