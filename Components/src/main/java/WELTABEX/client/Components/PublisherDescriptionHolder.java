/*
 * Streamable holder for a PublisherDescription, used where CORBA needs an out or inout argument.
 * It delegates reading, writing and the type code to PublisherDescriptionHelper.
 */
package WELTABEX.client.Components;

public final class PublisherDescriptionHolder
      implements org.omg.CORBA.portable.Streamable
{
    public PublisherDescription value;

    public PublisherDescriptionHolder()
    {}

    public PublisherDescriptionHolder ( PublisherDescription initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = PublisherDescriptionHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        PublisherDescriptionHelper.write( _out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return PublisherDescriptionHelper.type();
    }
}
