/*
 * Moves PrimaryKeyBase values in and out of CORBA Any containers and streams, and supplies their
 * type code and repository id. insert and extract both check against the type code that type()
 * builds lazily. read and write marshal through read_value and write_value with the id from id(),
 * so they need CORBA 2.3 streams.
 */
package WELTABEX.client.Components;

public final class PrimaryKeyBaseHelper
{
    /**
     * Null until the first call to type() builds it; later calls reuse the same type code.
     */
    private static org.omg.CORBA.TypeCode typeCode_ = null;

    public static void insert (org.omg.CORBA.Any any, PrimaryKeyBase val)
    {
        any.insert_Value(val, type());
    }

    public static PrimaryKeyBase extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent(type()))
        {
            java.io.Serializable value = any.extract_Value();
            // A null value is returned as null; a type code mismatch or a value of another class
            // falls through to BAD_OPERATION.
            if (value == null || value instanceof PrimaryKeyBase)
                return (PrimaryKeyBase) value;
        }
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.ValueMember [] _members0 = new
                    org.omg.CORBA.ValueMember[0];
            // An abstract value type code, marked VM_ABSTRACT, with no base type and an empty
            // member list.
            typeCode_ = orb.create_value_tc(id(),
                                            "PrimaryKeyBase",
                                            org.omg.CORBA.VM_ABSTRACT.value,
                                            null,
                                            _members0);
        }
        return typeCode_;
    }

    public static String id()
    {
        return "IDL:omg.org/Components/PrimaryKeyBase:1.0";
    }

    public static PrimaryKeyBase read (org.omg.CORBA.portable.InputStream _in)
    {
        // Plain streams lack read_value, so anything but a CORBA 2.3 stream is rejected with
        // BAD_PARAM before the cast.
        if (! (_in instanceof org.omg.CORBA_2_3.portable.InputStream))
            throw new org.omg.CORBA.BAD_PARAM();
        return (PrimaryKeyBase) ((org.omg.CORBA_2_3.portable.InputStream) _in).read_value(id());
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, PrimaryKeyBase _obj)
    {
        if (! (_out instanceof org.omg.CORBA_2_3.portable.OutputStream))
            throw new org.omg.CORBA.BAD_PARAM();
        ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_obj, id());
    }
}
