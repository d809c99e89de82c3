package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The wire form is the PortDescription fields first, then consumer.
 * ConsumerDescriptionHelper.type() names PortDescription as the base to match.
 */
abstract public class ConsumerDescription extends PortDescription {
  // instance variables  
  public EventConsumerBase consumer;
  /**
   * Only this type's own id is listed, so a receiver that does not know it cannot truncate it to
   * PortDescription.
   */
  private static String [] _truncatable_ids = {
    ConsumerDescriptionHelper.id()
  };

  public String [] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read(InputStream in) {
    // parent class state comes first
    super._read(in);
    // then this class's own field
    consumer = EventConsumerBaseHelper.read(in);
  }

  public void _write(OutputStream out) {
    // parent class state goes first
    super._write(out);
    // then this class's own field
    EventConsumerBaseHelper.write(out, consumer);
  }
  
  public TypeCode _type() {
    return ConsumerDescriptionHelper.type();
  }

}
