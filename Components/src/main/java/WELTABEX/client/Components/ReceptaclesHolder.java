/*
 * Streamable holder for a Receptacles object reference in out and inout arguments. It passes
 * reads, writes and the type code to ReceptaclesHelper.
 */
package WELTABEX.client.Components;

public final class ReceptaclesHolder
      implements org.omg.CORBA.portable.Streamable
{
    public Receptacles value;

    public ReceptaclesHolder()
    {}

    public ReceptaclesHolder ( Receptacles initialValue)
    {
          value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
          value = ReceptaclesHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
          ReceptaclesHelper.write( _out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
          return ReceptaclesHelper.type();
    }

}
