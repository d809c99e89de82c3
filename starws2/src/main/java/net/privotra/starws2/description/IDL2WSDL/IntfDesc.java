/*
 * Holds an interface description whose name alone is reachable, through a getter and setter that
 * store the string as given.
 */
package net.privotra.starws2.description.IDL2WSDL;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class IntfDesc {
    private QName typeQName;
    private String name;
    private ServiceDesc parent;
    private String tName;
    private String pack_name;
    private ArrayList pkgs = new ArrayList();


    public String getName() {
        return name;
    }
    public void setName(String name)
    {
        this.name= name;
    }
}
