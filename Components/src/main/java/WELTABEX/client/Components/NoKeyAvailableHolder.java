/*
 * Lets a NoKeyAvailable exception travel as an out or inout argument through its public value
 * field. Every stream and typecode call is forwarded to NoKeyAvailableHelper, which keeps the
 * encoding in one place.
 */
package WELTABEX.client.Components;

/**
 * Generated from IDL exception "NoKeyAvailable".
 * <p>
 * <b>IDL:</b> <tt>exception NoKeyAvailable {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NoKeyAvailable:1.0</tt>
 */
public final class NoKeyAvailableHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.NoKeyAvailable value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public NoKeyAvailableHolder() {
    }

    /**
     * Holds the passed reference without copying it; null is permitted.
     */
    public NoKeyAvailableHolder(
	WELTABEX.client.Components.NoKeyAvailable initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Overwrites value with a newly built exception once the helper has read one string and
	// matched it against the NoKeyAvailable repository id. A mismatch raises MARSHAL before the
	// assignment happens.
	value = NoKeyAvailableHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// The stream receives only the repository id, because the exception has no members. The
	// contents of value, including null, do not change the output.
	NoKeyAvailableHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	// Returns the helper's exception typecode, which is built on the first call and cached in a
	// static field.
	return NoKeyAvailableHelper.type();
    }

} // class NoKeyAvailableHolder
