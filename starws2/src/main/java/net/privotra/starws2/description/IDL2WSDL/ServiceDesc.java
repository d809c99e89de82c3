package net.privotra.starws2.description.IDL2WSDL;

import java.util.ArrayList;

/**
 * ServiceDesc - what one IDL file declares: its types (TypedefDesc, in the order they are
 * declared) and its interfaces (IntfDesc).
 */
public class ServiceDesc {

    private ArrayList typedefs = new ArrayList();
    private ArrayList interfaces = new ArrayList();

    public ArrayList gettypedefs() {
        return typedefs;
    }

    public ArrayList getinterfaces() {
        return interfaces;
    }
}
