/*
 * Wraps a PortDescription so it can be passed as an out or inout CORBA argument. Reading, writing
 * and the type code are all delegated to PortDescriptionHelper, and value may stay null until set
 * or read.
 */
package WELTABEX.client.Components;

public final class PortDescriptionHolder implements org.omg.CORBA.portable.Streamable
{
    public PortDescription value;

    public PortDescriptionHolder ()
    {
    }

    public PortDescriptionHolder (PortDescription initial)
    {
          value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
          value = PortDescriptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
          PortDescriptionHelper.write (o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
          return PortDescriptionHelper.type ();
    }
}
