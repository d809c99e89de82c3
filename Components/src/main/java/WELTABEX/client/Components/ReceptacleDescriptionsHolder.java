/*
 * Streamable holder for a ReceptacleDescription array, letting a whole sequence travel as an out
 * or inout argument. ReceptacleDescriptionsHelper does the marshalling and supplies the type code.
 */
package WELTABEX.client.Components;

public final class ReceptacleDescriptionsHolder
      implements org.omg.CORBA.portable.Streamable
{
    public ReceptacleDescription[] value;

    public ReceptacleDescriptionsHolder()
    {}

    public ReceptacleDescriptionsHolder ( ReceptacleDescription[] initialValue)
    {
          value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
          value = ReceptacleDescriptionsHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
          ReceptacleDescriptionsHelper.write( _out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
          return ReceptacleDescriptionsHelper.type();
    }

}
