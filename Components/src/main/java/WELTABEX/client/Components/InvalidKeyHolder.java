package WELTABEX.client.Components;

/**
 * Generated from IDL exception "InvalidKey".
 * <p>
 * <b>IDL:</b> <tt>exception InvalidKey {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/InvalidKey:1.0</tt>
 */
public final class InvalidKeyHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.InvalidKey value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public InvalidKeyHolder() {
    }

    /**
     * Holder for out and inout parameters; value may stay null until _read fills it.
     */
    public InvalidKeyHolder(
	WELTABEX.client.Components.InvalidKey initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Replaces any previous value with a freshly decoded exception.
	value = InvalidKeyHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// The helper ignores the value, so even a null value writes the repository ID.
	InvalidKeyHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return InvalidKeyHelper.type();
    }

} // class InvalidKeyHolder
