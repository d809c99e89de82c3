/*
 * Enumerates seven CCM exception reasons, each a shared instance paired with an int code from 0 to
 * 6. Each constructor call stores its instance in values_ at its code. That lets from_int map a
 * code back to the same object, and readResolve uses it so deserialized copies are the constants
 * themselves.
 */
package WELTABEX.client.Components;

public class CCMExceptionReason
  implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Sized for the seven codes. It is declared before the constants because static initializers run
   * in order, and their constructors store into this array.
   */
  private static CCMExceptionReason[] values_ = new CCMExceptionReason[7];
  private int value_;

  public static final int _SYSTEM_ERROR = 0;
  public static final CCMExceptionReason SYSTEM_ERROR = new CCMExceptionReason (_SYSTEM_ERROR);
  public static final int _CREATE_ERROR = 1;
  public static final CCMExceptionReason CREATE_ERROR = new CCMExceptionReason (_CREATE_ERROR);
  public static final int _REMOVE_ERROR = 2;
  public static final CCMExceptionReason REMOVE_ERROR = new CCMExceptionReason (_REMOVE_ERROR);
  public static final int _DUPLICATE_KEY = 3;
  public static final CCMExceptionReason DUPLICATE_KEY = new CCMExceptionReason (_DUPLICATE_KEY);
  public static final int _FIND_ERROR = 4;
  public static final CCMExceptionReason FIND_ERROR = new CCMExceptionReason (_FIND_ERROR);
  public static final int _OBJECT_NOT_FOUND = 5;
  public static final CCMExceptionReason OBJECT_NOT_FOUND = new CCMExceptionReason (_OBJECT_NOT_FOUND);
  public static final int _NO_SUCH_ENTITY = 6;
  public static final CCMExceptionReason NO_SUCH_ENTITY = new CCMExceptionReason (_NO_SUCH_ENTITY);

  public int value()
  {
    return value_;
  }

  public static CCMExceptionReason from_int(int value)
  {
    // For example, from_int(3) returns DUPLICATE_KEY, while from_int(7) raises BAD_PARAM with
    // minor code 25 and COMPLETED_NO.
    if (value < values_.length)
      return values_[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ("Value ("+value+") out of range", 25, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

  }

  protected CCMExceptionReason (int value)
  {
    // Registration happens here, so a subclass that builds another instance with an existing code
    // replaces that entry in values_.
    values_[value] = this;
    value_ = value;
  }

  /**
   * Returning the registered instance keeps identity comparisons such as == SYSTEM_ERROR working
   * after Java deserialization.
   */
  private java.lang.Object readResolve()
    throws java.io.ObjectStreamException
  {
    return from_int(value());
  }
}
