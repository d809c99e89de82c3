/*
 * Wraps a CCMExceptionReason in a public value field so it can be streamed as a Streamable.
 * Reading, writing and TypeCode lookup are passed to CCMExceptionReasonHelper.
 */
package WELTABEX.client.Components;

public final class CCMExceptionReasonHolder
  implements org.omg.CORBA.portable.Streamable
{
  public CCMExceptionReason value;

  public CCMExceptionReasonHolder()
  {
  }

  public CCMExceptionReasonHolder( CCMExceptionReason _value )
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    // Replaces value with the reason decoded from the stream.
    value = CCMExceptionReasonHelper.read(input);
  }

  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    CCMExceptionReasonHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CCMExceptionReasonHelper.type();
  }
}
