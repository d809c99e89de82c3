/*
 * Holds a CCMHome reference in a public value field, with each Streamable method handled by
 * CCMHomeHelper.
 */
package WELTABEX.client.Components;

public final class CCMHomeHolder
  implements org.omg.CORBA.portable.Streamable
{
  public CCMHome value;

  public CCMHomeHolder()
  {
  }

  public CCMHomeHolder( CCMHome _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // A reference read from the stream may come back as a new stub, not as the original object.
    value = CCMHomeHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    CCMHomeHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CCMHomeHelper.type();
  }
}
