/*
 * Streamable holder that carries a PrimaryKeyBase for out and inout parameters. Reading, writing
 * and the type code are all passed to PrimaryKeyBaseHelper, so the stream rules there apply here
 * too.
 */
package WELTABEX.client.Components;

public final class PrimaryKeyBaseHolder
      implements org.omg.CORBA.portable.Streamable
{
    public PrimaryKeyBase value;

    public PrimaryKeyBaseHolder ()
    {
    }

    public PrimaryKeyBaseHolder (PrimaryKeyBase initial)
    {
          value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
          value = PrimaryKeyBaseHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
          PrimaryKeyBaseHelper.write (o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
          return PrimaryKeyBaseHelper.type ();
    }
}
