package WELTABEX.client.Components;

/**
 * Generated from IDL valuetype "PortDescription".
 * <p>
 * <b>IDL:</b> <tt>valuetype PortDescription {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/PortDescription:1.0</tt>
 */
public abstract class PortDescription implements org.omg.CORBA.portable.StreamableValue 
{


    // -----------------------------------------------------------------------
    // Public instance variables.
    // -----------------------------------------------------------------------

    /**
     * The public <tt>name</tt> field.
     */
    public String name;

    /**
     * The public <tt>type_id</tt> field.
     */
    public String type_id;


    // -----------------------------------------------------------------------
    // CORBA reflection.
    // -----------------------------------------------------------------------

    /**
     * The truncatable ids of this valuetype.
     */
    private static String[] truncatableIds = {
	PortDescriptionHelper.id()
    };

    /**
     * Return the list of truncatable ids for this valuetype.
     */
    public String[] _truncatable_ids() {
	// Returns the shared static array itself, not a copy, so a caller that alters it changes the
	// result for every instance. It lists only this type's own ID.
	return truncatableIds;
    }


    // -----------------------------------------------------------------------
    // Streamable implementation.
    // -----------------------------------------------------------------------

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        // Fields are read as name, then type_id; this order must match _write, or both fields
        // decode wrongly.
        name = WELTABEX.client.Components.FeatureNameHelper.read(istream);
        type_id = org.omg.CORBA.RepositoryIdHelper.read(istream);

    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        // Same order as _read: name first, then type_id.
        WELTABEX.client.Components.FeatureNameHelper.write(ostream, name);
        org.omg.CORBA.RepositoryIdHelper.write(ostream, type_id);

    }

    public org.omg.CORBA.TypeCode _type() {
	return PortDescriptionHelper.type();
    }

} // valuetype PortDescription
