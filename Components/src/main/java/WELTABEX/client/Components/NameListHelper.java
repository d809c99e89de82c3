package WELTABEX.client.Components;

/**
 * Generated from IDL alias "NameList".
 * <p>
 * <b>IDL:</b> <tt>typedef sequence&lt;FeatureName&gt; NameList;</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/NameList:1.0</tt>
 */
public final class NameListHelper 
{


    // -----------------------------------------------------------------------
    // Public static interface.
    // -----------------------------------------------------------------------

    /**
     * Inserts an entity of this type
     * into an Any.
     */
    public static void insert(
        org.omg.CORBA.Any any,
        String[] data) {
        // The array is encoded first, then the Any is loaded from that stream under the alias
        // typecode.
        org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();
        write(stream, data);
        any.read_value(stream.create_input_stream(), type());
    }

    /**
     * Extracts an entity of this type
     * from an Any.
     */
    public static String[] extract(
        org.omg.CORBA.Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }


    /**
     * Returns a typecode describing this type.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Bound 0 makes the sequence unbounded; each element uses the FeatureName typecode.
            typeCode_ = orb.create_alias_tc(
                id(),
                "NameList",
                orb.create_sequence_tc(
                    0,
                    WELTABEX.client.Components.FeatureNameHelper.type()));
        }
        return typeCode_;
    }


    /**
     * Returns the Repository ID for this type.
     */
    public static String id() {
        return "IDL:omg.org/Components/NameList:1.0";
    }


    /**
     * Reads an entity of this type from a stream.
     */
    public static String[] read(
	org.omg.CORBA.portable.InputStream istream) {
        // Wire form is a ulong count, then each string, e.g. {"a","b"} is 2, "a", "b". A count of
        // 0 yields an empty array, never null. A count above 2147483647 arrives negative, and the
        // allocation throws NegativeArraySizeException.
        int $length = istream.read_ulong();
        String[] value = new String[ $length ];
        for (int i = 0; i < $length; i++) {
            value[i] = istream.read_string();
        }
        return value;
    }


    /**
     * Writes an entity of this type to a stream.
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
	String[] value) {
        // A null array throws NullPointerException here; the count must precede the strings, as
        // read expects.
        ostream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++) {
            ostream.write_string(value[i]);
        }
    }


    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------


    /**
     * Lazy-initialized typecode.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

} // class NameListHelper
