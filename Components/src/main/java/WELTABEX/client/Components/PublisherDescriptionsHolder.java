/*
 * Streamable holder for a PublisherDescription array, so a whole sequence can be an out or inout
 * argument. Marshalling and the type code come from PublisherDescriptionsHelper.
 */
package WELTABEX.client.Components;

public final class PublisherDescriptionsHolder
      implements org.omg.CORBA.portable.Streamable
{
      public PublisherDescription[] value;

      public PublisherDescriptionsHolder()
    {}

    public PublisherDescriptionsHolder ( PublisherDescription[] initialValue)
    {
          value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
          value = PublisherDescriptionsHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
          PublisherDescriptionsHelper.write( _out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
          return PublisherDescriptionsHelper.type();
    }

}
