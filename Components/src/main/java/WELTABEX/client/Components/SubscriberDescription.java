/*
 * Abstract streamable valuetype holding a Cookie and an EventConsumerBase. _read and _write move
 * ck first and consumer second, and _type reports SubscriberDescriptionHelper's TypeCode.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

abstract public class SubscriberDescription implements StreamableValue {
  // instance variables
  public Cookie ck;
  public EventConsumerBase consumer;
  private static String [] _truncatable_ids = {
    SubscriberDescriptionHelper.id()
  };

  public String [] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * This order must match _write and the member order in the helper's TypeCode.
   */
  public void _read(InputStream in) {
    ck = CookieHelper.read(in);
    consumer = EventConsumerBaseHelper.read(in);
  }
  
  public void _write(OutputStream out) {
    CookieHelper.write(out, ck);
    EventConsumerBaseHelper.write(out, consumer);
  }
  
  public TypeCode _type() {
    return SubscriberDescriptionHelper.type();
  }

}
