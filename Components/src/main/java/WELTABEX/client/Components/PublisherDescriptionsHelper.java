/*
 * Marshals PublisherDescription arrays as the PublisherDescriptions alias of an unbounded
 * sequence. write emits a ulong count and then each element through PublisherDescriptionHelper,
 * and read consumes them in the same order. insert and extract reuse read and write through the
 * Any's own streams.
 */
package WELTABEX.client.Components;

public final class PublisherDescriptionsHelper
{
    private static org.omg.CORBA.TypeCode typeCode_ = null;

    public static void insert (org.omg.CORBA.Any any, PublisherDescription[] s)
    {
        // The array is written to a scratch stream and read back into the Any under the alias type
        // code, so the Any holds marshalled data.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
        any.read_value(out.create_input_stream(), type ());
    }

    public static PublisherDescription[] extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent(type()))
            return read(any.create_input_stream());
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A bound of 0 makes the sequence unbounded; the alias wraps it under this id and
            // name.
            org.omg.CORBA.TypeCode _tc = orb.create_sequence_tc(0, PublisherDescriptionHelper.type());
            typeCode_ = orb.create_alias_tc(WELTABEX.client.Components.PublisherDescriptionsHelper.id(), "PublisherDescriptions", _tc);
        }
        return typeCode_;
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:omg.org/Components/PublisherDescriptions:1.0";

    public static PublisherDescription[] read (org.omg.CORBA.portable.InputStream in)
    {
        PublisherDescription __result[] = null;
        // A count of 0 yields an empty array rather than null; for a count of 3, three elements
        // are read in order.
        int __length0 = in.read_ulong();
        __result = new PublisherDescription[__length0];
        for (int i = 0; i < __length0; i++)
            __result[i] = WELTABEX.client.Components.PublisherDescriptionHelper.read(in);
        return __result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, PublisherDescription[] s)
    {
        // A null array throws NullPointerException here; each element, null included, is handed to
        // the element helper as it is.
        int __length0 = s.length;
          out.write_ulong(__length0);
          for (int i = 0; i < __length0; i++)
              WELTABEX.client.Components.PublisherDescriptionHelper.write(out, s[i]);
    }

}
