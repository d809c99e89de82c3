/*
 * Streamable holder for a RemoveFailure exception value. RemoveFailureHelper does its stream reads
 * and writes and supplies its type code.
 */
package WELTABEX.client.Components;

final public class RemoveFailureHolder
      implements org.omg.CORBA.portable.Streamable
{
    public RemoveFailure value;

    public RemoveFailureHolder ()
    {
    }

    public RemoveFailureHolder (RemoveFailure initial)
    {
          value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
          value = RemoveFailureHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
          RemoveFailureHelper.write (o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
          return RemoveFailureHelper.type ();
    }

}
