/*
 * Describes one fault as a qualified name plus a list of parameter descriptions, and renders both
 * as indented text.
 */
package net.privotra.starws2.description.IDL2WSDL;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class FaultDesc {
    private QName qname;
    private ArrayList parameters;

    /**
     * Gives only the local part of the qualified name, or null when no name has been set.
     */
    public String getName() {
        if (qname != null)
            return qname.getLocalPart();
        else
            return null;
    }

    public ArrayList getParameters() {
        return parameters;
    }

    public QName getQName() {
        return qname;
    }

    public void setName(String name) {
        qname = new QName("", name);
    }

    public void setParameters(ArrayList params) {
        parameters = params;
    }

    public void setQName(QName name) {
        qname = name;
    }

  /**
   * Parameters must be set before this is called, because the loop reads their size; each element
   * is cast to ParameterDesc.
   */
  public  String  toString(String indent) {
        String ss = "";
        ss += indent + "qname: " + getQName() + "\n";
        for (int i = 0; i < parameters.size(); i++) {
            ss += indent + " ParameterDesc[" + i + "]:\n";
            ss += indent + ((ParameterDesc) parameters.get(i)).toString("  ") + "\n";
        }
        return ss;
    }

  public String toString() {
         return toString("");
     }

}
