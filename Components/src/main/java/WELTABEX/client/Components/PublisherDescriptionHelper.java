/*
 * Handles PublisherDescription values in CORBA Any containers and CORBA 2.3 streams, and builds
 * their type code on first use. extract compares the Any's type code with type() before taking the
 * value out. read and write go through read_value and write_value with the repository id from
 * id(). The type code names PortDescription as its base and lists one member, so it stays in step
 * with the fields that PublisherDescription marshals.
 */
package WELTABEX.client.Components;

public final class PublisherDescriptionHelper
{
    /**
     * Stays null until type() first runs; each later call returns this cached instance.
     */
    private static org.omg.CORBA.TypeCode typeCode_ = null;

    public static void insert (org.omg.CORBA.Any any, PublisherDescription val)
    {
        any.insert_Value(val, type());
    }

    public static PublisherDescription extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent(type()))
        {
            java.io.Serializable value = any.extract_Value();
            // A null value passes through; anything that is not a PublisherDescription ends in
            // BAD_OPERATION.
            if (value == null || value instanceof PublisherDescription)
                return (PublisherDescription) value;
        }
        throw new org.omg.CORBA.BAD_OPERATION();
     }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // One public member, consumers, typed by the SubscriberDescriptions sequence type
            // code, which matches the single field PublisherDescription._write adds.
            org.omg.CORBA.ValueMember [] _members0 = new
                    org.omg.CORBA.ValueMember[1];
            _members0[0] = new org.omg.CORBA.ValueMember();
            _members0[0].name = "consumers";
            _members0[0].type = SubscriberDescriptionsHelper.type ();
            _members0[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
            // The base type code ties this value type to PortDescription. VM_NONE marks it as
            // neither custom, abstract nor truncatable.
            org.omg.CORBA.TypeCode _baseTc0 = PortDescriptionHelper.type ();
            typeCode_ = orb.create_value_tc(id(),
                                            "PublisherDescription",
                                            org.omg.CORBA.VM_NONE.value,
                                            _baseTc0,
                                            _members0);
        }
        return typeCode_;
    }

    public static String id()
    {
        return "IDL:omg.org/Components/PublisherDescription:1.0";
    }

    public static PublisherDescription read (org.omg.CORBA.portable.InputStream _in)
    {
        // Only CORBA 2.3 streams offer read_value, so other streams get BAD_PARAM.
        if (! (_in instanceof org.omg.CORBA_2_3.portable.InputStream))
            throw new org.omg.CORBA.BAD_PARAM();
        return (PublisherDescription) ((org.omg.CORBA_2_3.portable.InputStream) _in).read_value(id());
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, PublisherDescription _obj)
    {
        if (! (_out instanceof org.omg.CORBA_2_3.portable.OutputStream))
            throw new org.omg.CORBA.BAD_PARAM();
        ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_obj, id());
    }
}
