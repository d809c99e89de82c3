/*
 * Holds one configuration entry, a feature name paired with a CORBA Any, and marshals it as a
 * CORBA value type; ConfigValueHelper supplies its repository id and type code.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

abstract public class ConfigValue implements StreamableValue {
  //instance variables
  public String name;
  public Any value;
  private static String [] _truncatable_ids = {
    ConfigValueHelper.id()
  };

  public String [] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * Fields are read in the order name then value, the same order _write emits and the type code
   * lists; reordering either side would misread the stream.
   */
  public void _read (InputStream in) {
    name = FeatureNameHelper.read(in);
    value = in.read_any();
  }

  public void _write (OutputStream out) {
    FeatureNameHelper.write(out, name);
    out.write_any(value);
  }

  public TypeCode _type () {
    return ConfigValueHelper.type();
  }

}
