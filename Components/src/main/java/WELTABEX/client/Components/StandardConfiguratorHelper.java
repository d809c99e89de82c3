package WELTABEX.client.Components;

/**
 * Generated from IDL interface "StandardConfigurator".
 * <p>
 * <b>IDL:</b> <tt>interface StandardConfigurator {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/StandardConfigurator:1.0</tt>
 */
public final class StandardConfiguratorHelper 
{


    // -----------------------------------------------------------------------
    // Public static interface.
    // -----------------------------------------------------------------------

    /**
     * Inserts an interface of this type
     * into an Any.
     */
    public static void insert(
        org.omg.CORBA.Any any,
        WELTABEX.client.Components.StandardConfigurator data) {
       // Stored as an object reference under this interface typecode; extract checks for the same
       // typecode.
       any.insert_Object(data, type());
    }

    /**
     * Extracts an interface of this type
     * from an Any.
     */
    public static WELTABEX.client.Components.StandardConfigurator extract(
        org.omg.CORBA.Any any) {
        // Only an equivalent typecode is accepted; the reference then goes through narrow, so null
        // yields null and a non-matching object raises BAD_PARAM.
        if (any.type().equivalent(type())) {
            return narrow(any.extract_Object());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }


    /**
     * Returns a typecode describing this type of object.
     */
    public static org.omg.CORBA.TypeCode type() {
        // Built on first use and cached for every later call.
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            typeCode_ = orb.create_interface_tc(
                id(), "StandardConfigurator");
        }
        return typeCode_;
    }


    /**
     * Returns the Repository ID for this interface.
     */
    public static String id() {
        return "IDL:omg.org/Components/StandardConfigurator:1.0";
    }


    /**
     * Reads an interface of this type from a stream.
     */
    public static WELTABEX.client.Components.StandardConfigurator read(
        org.omg.CORBA.portable.InputStream istream) {
        // Unlike narrow, no _is_a check is made; the stream is taken to hold this interface. A
        // null reference passes the cast and comes back as null.
        org.omg.CORBA.Object obj = istream.read_Object();
        try {
            // An object that already implements the interface is returned as is, with no stub.
            return (WELTABEX.client.Components.StandardConfigurator) obj;
        } catch (ClassCastException ex) {
            // Not a local instance: wrap the object's delegate in a new stub.
            org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl) obj;
            // If obj is not an ObjectImpl either, the cast above throws ClassCastException out of
            // this method.
            WELTABEX.client.Components._StandardConfiguratorStub stub = new WELTABEX.client.Components._StandardConfiguratorStub();
            // The stub shares obj's delegate, so both refer to the same underlying reference.
            stub._set_delegate(impl._get_delegate());
            return stub;
        }
    }


    /**
     * Writes an interface of this type to a stream.
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
        WELTABEX.client.Components.StandardConfigurator data) {
        ostream.write_Object(data);
    }

    /**
     * Returns an interface of this type from the given CORBA Object.
     *
     * @param obj the CORBA object to narrow.
     * @return an interface of this type, or null if the
     * given CORBA Object is null.
     * @throws org.omg.CORBA.BAD_PARAM if the object is not of this type.
     */
    public static WELTABEX.client.Components.StandardConfigurator narrow(org.omg.CORBA.Object obj) {
        // Null maps to null rather than to BAD_PARAM.
        if (obj == null) {
            return null;
        }
        try {
            return (WELTABEX.client.Components.StandardConfigurator) obj;
        } catch (ClassCastException ex) {
            // The type check runs only when the plain cast fails; a mismatch raises BAD_PARAM.
            if (obj._is_a(id())) {
                // Not a local instance: wrap the object's delegate in a new stub.
                org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl) obj;
                WELTABEX.client.Components._StandardConfiguratorStub stub = new WELTABEX.client.Components._StandardConfiguratorStub();
                stub._set_delegate(impl._get_delegate());
                return stub;
            } else {
                throw new org.omg.CORBA.BAD_PARAM();
            }
        }
    }


    /**
     * Returns an interface of this type from the given CORBA Object.
     * Unlike <tt>narrow()</tt>, no runtime type checking is performed.
     *
     * @param obj the CORBA object to narrow.
     * @return a new interface of this type, or null if the
     * given CORBA Object is null.
     */
    public static WELTABEX.client.Components.StandardConfigurator unchecked_narrow(org.omg.CORBA.Object obj) {
        // No _is_a check, so any non-null reference is wrapped whatever its actual type.
        if (obj == null) {
            return null;
        }
        try {
            return (WELTABEX.client.Components.StandardConfigurator) obj;
        } catch (ClassCastException ex) {
            // Not a local instance: wrap the object's delegate in a new stub.
            org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl) obj;
            WELTABEX.client.Components._StandardConfiguratorStub stub = new WELTABEX.client.Components._StandardConfiguratorStub();
            stub._set_delegate(impl._get_delegate());
            return stub;
        }
    }


    // -----------------------------------------------------------------------
    // Internal machinery.
    // -----------------------------------------------------------------------


    /**
     * Lazy-initialized typecode.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

} // class StandardConfiguratorHelper
