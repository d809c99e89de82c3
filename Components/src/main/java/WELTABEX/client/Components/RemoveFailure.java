/*
 * User exception carrying an int reason code. Every constructor passes the repository id to the
 * superclass, and the two-argument form appends a message after a space.
 */
package WELTABEX.client.Components;

final public class RemoveFailure
      extends org.omg.CORBA.UserException
{
      private static final String _ob_id = "IDL:omg.org/Components/RemoveFailure:1.0";

      public int reason;

      public RemoveFailure()
    {
            super(_ob_id);
    }

    public RemoveFailure( int __reason )
    {
            super(_ob_id);
            reason = __reason ;
    }

    public RemoveFailure(String $reason, int __reason ) {
            super(_ob_id + " " + $reason);
            reason = __reason ;
    }

}
