/*
 * Gives a NoConnection exception a mutable slot for out or inout parameters. Every stream
 * operation and the typecode come from NoConnectionHelper, so both classes agree on the wire
 * layout.
 */
package WELTABEX.client.Components;

/**
 * Generated from IDL exception "NoConnection".
 * <p>
 * <b>IDL:</b> <tt>exception NoConnection {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NoConnection:1.0</tt>
 */
public final class NoConnectionHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.NoConnection value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public NoConnectionHolder() {
    }

    /**
     * Assigns the argument directly; passing null leaves the holder empty.
     */
    public NoConnectionHolder(
	WELTABEX.client.Components.NoConnection initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Builds a new exception after reading one string. MARSHAL is thrown when that string is not
	// the NoConnection repository id, and in that case value keeps its old contents.
	value = NoConnectionHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// Writes just the repository id, since the exception carries no members. A null value writes
	// the same bytes as a real one.
	NoConnectionHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	// The typecode is created lazily in the helper on the first request and reused after that.
	return NoConnectionHelper.type();
    }

} // class NoConnectionHolder
