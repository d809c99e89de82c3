/*
 * Wraps an InvalidName exception in a public value slot so it can serve as an out or inout
 * argument. Reading, writing and the typecode all go through InvalidNameHelper, so holder and
 * helper share one wire format.
 */
package WELTABEX.client.Components;

/**
 * Generated from IDL exception "InvalidName".
 * <p>
 * <b>IDL:</b> <tt>exception InvalidName {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/InvalidName:1.0</tt>
 */
public final class InvalidNameHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.InvalidName value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public InvalidNameHolder() {
    }

    /**
     * Stores the given reference as it is; null is accepted and leaves value null.
     */
    public InvalidNameHolder(
	WELTABEX.client.Components.InvalidName initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Replaces value with a fresh exception. The helper reads one string and throws MARSHAL if it
	// differs from the InvalidName repository id, which leaves value unchanged.
	value = InvalidNameHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// Only the repository id string reaches the stream, because the exception has no members. The
	// value is never inspected, so a null value still writes.
	InvalidNameHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	// Returns the helper's cached exception typecode, which is built through ORB.init() on the
	// first call.
	return InvalidNameHelper.type();
    }

} // class InvalidNameHolder
