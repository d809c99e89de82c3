package WELTABEX.client.Components;

/**
 * Generated from IDL exception "NoConnection".
 * <p>
 * <b>IDL:</b> <tt>exception NoConnection {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NoConnection:1.0</tt>
 */
public final class NoConnection extends org.omg.CORBA.UserException 
{


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public NoConnection() {
        // The message is the repository ID alone, so a caught exception still names its IDL type.
        super(repositoryId);
    }

    /**
     * The reason follows after one space, e.g. "x" gives "IDL:omg.org/Components/NoConnection:1.0
     * x"; a null reason appends "null".
     */
    public NoConnection(String reason) {
        super(repositoryId + " " + reason);
    }

    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------

    /**
     * The Repository ID for this exception type.
     */
    private static final String repositoryId
        = "IDL:omg.org/Components/NoConnection:1.0";

} // class NoConnection
