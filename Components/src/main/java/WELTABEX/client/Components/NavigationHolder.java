package WELTABEX.client.Components;

/**
 * Generated from IDL interface "Navigation".
 * <p>
 * <b>IDL:</b> <tt>interface Navigation {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/Navigation:1.0</tt>
 */
public final class NavigationHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public WELTABEX.client.Components.Navigation value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public NavigationHolder() {
    }

    /**
     * Holder for out and inout parameters of this interface; value may stay null until _read.
     */
    public NavigationHolder(
	WELTABEX.client.Components.Navigation initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Decodes through the helper's read, which makes no _is_a check.
	value = NavigationHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// Writes the reference with write_Object; it is not narrowed or checked first.
	NavigationHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return NavigationHelper.type();
    }

} // class NavigationHolder
