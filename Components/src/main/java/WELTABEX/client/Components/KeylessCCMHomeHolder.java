/*
 * Holds a KeylessCCMHome object reference in a public field so it can be passed as an out or inout
 * argument. Reading, writing and the typecode lookup all delegate to KeylessCCMHomeHelper.
 */
package WELTABEX.client.Components;

/**
 * Generated from IDL interface "KeylessCCMHome".
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/KeylessCCMHome:1.0</tt>
 */
public final class KeylessCCMHomeHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.KeylessCCMHome value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public KeylessCCMHomeHolder() {
    }

    /**
     * Keeps the caller's reference itself, not a copy; null is allowed.
     */
    public KeylessCCMHomeHolder(
	WELTABEX.client.Components.KeylessCCMHome initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// The helper reads an object reference. If it is not already a KeylessCCMHome, the helper
	// wraps its delegate in a new stub, so value may not be the same Java object that was sent.
	value = KeylessCCMHomeHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// Sends the reference through write_Object, so the receiver gets a reference to the object
	// rather than its state.
	KeylessCCMHomeHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	// Returns an interface typecode that the helper builds once from the repository id and caches.
	return KeylessCCMHomeHelper.type();
    }

} // class KeylessCCMHomeHolder
