package WELTABEX.client.Components;

/**
 * Generated from IDL exception "InvalidKey".
 * <p>
 * <b>IDL:</b> <tt>exception InvalidKey {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/InvalidKey:1.0</tt>
 */
public final class InvalidKey extends org.omg.CORBA.UserException 
{


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public InvalidKey() {
        // The message is the repository ID alone, so a caught exception still names its IDL type.
        super(repositoryId);
    }

    /**
     * The reason follows after one space, e.g. "x" gives "IDL:omg.org/Components/InvalidKey:1.0
     * x"; a null reason appends "null".
     */
    public InvalidKey(String reason) {
        super(repositoryId + " " + reason);
    }

    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------

    /**
     * The Repository ID for this exception type.
     */
    private static final String repositoryId
        = "IDL:omg.org/Components/InvalidKey:1.0";

} // class InvalidKey
