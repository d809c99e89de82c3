/*
 * Holds a CCMObject reference in a public value field and hands each Streamable method to
 * CCMObjectHelper.
 */
package WELTABEX.client.Components;

public final class CCMObjectHolder
  implements org.omg.CORBA.portable.Streamable
{
  public CCMObject value;

  public CCMObjectHolder()
  {
  }

  public CCMObjectHolder( CCMObject _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // The value read can be a new stub that wraps the stream's reference.
    value = CCMObjectHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    CCMObjectHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CCMObjectHelper.type();
  }
}
