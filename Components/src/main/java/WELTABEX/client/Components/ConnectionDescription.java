/*
 * Pairs a Cookie with an arbitrary CORBA object reference and marshals both as a value type, with
 * ConnectionDescriptionHelper supplying the id and type code.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

abstract public class ConnectionDescription implements StreamableValue {
  // instance variables
  public Cookie ck;
  public org.omg.CORBA.Object objref;
  private static String [] _truncatable_ids = {
    ConnectionDescriptionHelper.id()
  };

  public String [] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * The cookie is read before the object reference, the same order _write uses and the type code
   * declares.
   */
  public void _read(InputStream in) {
    ck = CookieHelper.read(in);
    objref = in.read_Object();
  }
  
  public void _write(OutputStream out) {
    CookieHelper.write(out, ck);
    out.write_Object(objref);
  }
  
  public TypeCode _type() {
    return ConnectionDescriptionHelper.type();
  }

}
