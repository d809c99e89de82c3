package WELTABEX.client.Components;

/**
 * Generated from IDL exception "NoConnection".
 * <p>
 * <b>IDL:</b> <tt>exception NoConnection {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NoConnection:1.0</tt>
 */
public final class NoConnectionHelper 
{


    // -----------------------------------------------------------------------
    // Public static interface.
    // -----------------------------------------------------------------------

    /**
     * Inserts an exception of this type
     * into an Any.
     */
    public static void insert(
        org.omg.CORBA.Any any,
        WELTABEX.client.Components.NoConnection data) {
        // The exception is marshalled first, then the Any is filled from that stream under this
        // typecode.
        org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();
        write(stream, data);
        any.read_value(stream.create_input_stream(), type());
    }


    /**
     * Extracts an exception of this type 
     * from an Any.
     */
    public static WELTABEX.client.Components.NoConnection extract(
        org.omg.CORBA.Any any) {
        // Any other typecode raises BAD_OPERATION before any decoding is tried.
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }


    /**
     * Returns a typecode describing this exception type.
     */
    public static org.omg.CORBA.TypeCode type() {
        // Built on first use and cached; the empty member array matches an exception that carries
        // no fields.
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];

            typeCode_ = orb.create_exception_tc(
                id(), "NoConnection", members);
        }
        return typeCode_;
    }


    /**
     * Returns the Repository ID for this object.
     */
    public static String id() {
        return "IDL:omg.org/Components/NoConnection:1.0";
    }


    /**
     * Reads this exception type from a stream.
     */
    public static WELTABEX.client.Components.NoConnection read(
	org.omg.CORBA.portable.InputStream istream) {
        // The wire form is only the repository ID string; it must match id() or MARSHAL is raised.
        String id = istream.read_string();
	WELTABEX.client.Components.NoConnection result = new WELTABEX.client.Components.NoConnection();
        // id() returns a literal, so only the string comparison can fail.
        if (id()!=null && !id().equals(id))
            throw new org.omg.CORBA.MARSHAL();
        // The exception has no members.

	return result;
    }


    /**
     * Writes this exception type to a stream.
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
	WELTABEX.client.Components.NoConnection data) {
        // data is never read, so only the ID is written, even when data is null.
        ostream.write_string(id());

        // The exception has no members.
    }


    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------


    /**
     * Lazy-initialized typecode.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

} // class NoConnectionHelper
