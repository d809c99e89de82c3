/*
 * Carries a ConsumerDescription as an out or inout argument, delegating marshalling and the type
 * code to ConsumerDescriptionHelper.
 */
package WELTABEX.client.Components;


  // IDL type definition for <code>ConsumerDescription</code>.
public final class ConsumerDescriptionHolder implements org.omg.CORBA.portable.Streamable
{
  public ConsumerDescription value = null;

  public ConsumerDescriptionHolder ()
  {
  }

  public ConsumerDescriptionHolder (ConsumerDescription initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The value machinery decodes the inherited state and the consumer field, and the result
    // replaces the held value.
    value = ConsumerDescriptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConsumerDescriptionHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConsumerDescriptionHelper.type();
  }

}
