package WELTABEX.client.Components;

/**
 * Generated from IDL exception "InvalidName".
 * <p>
 * <b>IDL:</b> <tt>exception InvalidName {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/InvalidName:1.0</tt>
 */
public final class InvalidName extends org.omg.CORBA.UserException 
{


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public InvalidName() {
        // The message is the repository ID alone, so a caught exception still names its IDL type.
        super(repositoryId);
    }

    /**
     * The reason follows after one space, e.g. "x" gives "IDL:omg.org/Components/InvalidName:1.0
     * x"; a null reason appends "null".
     */
    public InvalidName(String reason) {
        super(repositoryId + " " + reason);
    }

    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------

    /**
     * The Repository ID for this exception type.
     */
    private static final String repositoryId
        = "IDL:omg.org/Components/InvalidName:1.0";

} // class InvalidName
