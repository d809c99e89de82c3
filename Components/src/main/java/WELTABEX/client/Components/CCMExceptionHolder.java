/*
 * Holds a CCMException in a public value field and implements Streamable by passing reads, writes
 * and type lookup to CCMExceptionHelper.
 */
package WELTABEX.client.Components;

public final class CCMExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  public CCMException value;

  public CCMExceptionHolder()
  {
  }

  public CCMExceptionHolder( CCMException _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // Replaces value with a fresh exception whose reason is decoded from the stream.
    value = CCMExceptionHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    CCMExceptionHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CCMExceptionHelper.type();
  }
}
