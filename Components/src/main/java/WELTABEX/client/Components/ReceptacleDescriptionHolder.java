/*
 * Streamable holder for a ReceptacleDescription, used for out and inout arguments. Its reads,
 * writes and type code all go through ReceptacleDescriptionHelper.
 */
package WELTABEX.client.Components;

public final class ReceptacleDescriptionHolder
      implements org.omg.CORBA.portable.Streamable
{
    public ReceptacleDescription value;

    public ReceptacleDescriptionHolder()
    {}

    public ReceptacleDescriptionHolder ( ReceptacleDescription initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = ReceptacleDescriptionHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ReceptacleDescriptionHelper.write( _out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ReceptacleDescriptionHelper.type();
    }
}
