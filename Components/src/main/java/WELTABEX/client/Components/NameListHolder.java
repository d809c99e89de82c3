package WELTABEX.client.Components;

/**
 * Generated from IDL alias "NameList".
 * <p>
 * <b>IDL:</b> <tt>typedef sequence&lt;FeatureName&gt; NameList;</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NameList:1.0</tt>
 */
public final class NameListHolder
    implements org.omg.CORBA.portable.Streamable 
{


    // -----------------------------------------------------------------------
    // Public instance variable.
    // -----------------------------------------------------------------------

    /**
     * The actual public holder instance.
     */
    public String[] value;


    // -----------------------------------------------------------------------
    // Constructors.
    // -----------------------------------------------------------------------

    public NameListHolder() {
    }

    /**
     * The array is kept by reference, not copied, so later changes by the caller show through.
     */
    public NameListHolder(
	String[] initial) {
        value = initial;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
	// Replaces value with a newly allocated array; the previous array is left untouched.
	value = NameListHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
	// value must be non-null, because the helper reads its length.
	NameListHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return NameListHelper.type();
    }

} // class NameListHolder
