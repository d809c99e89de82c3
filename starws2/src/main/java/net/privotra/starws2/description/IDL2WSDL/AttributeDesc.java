package net.privotra.starws2.description.IDL2WSDL;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * AttributeDesc - class to encapsulate service attribute
 */

public class AttributeDesc extends FieldDesc{

    // The service to which this attribute belongs
    private ServiceDesc parent;

    // If non-null, the soapAction for this attribute
    private String soapAction = null;

    /**
     * Stays null until the first addFault, so getFaults returns null, not an empty list, when no
     * fault was added.
     */
    private ArrayList faults = null;
    private QName elementQName;
    /**
     * An attribute counts as writable until setreadonly(true) is called.
     */
    private boolean        readonly = false;
    private String       tName;

  private String isattribute;
  private String pack_name;
  /**
   * Constructor
   */
  public AttributeDesc() {
      super(false);
  }
    /**
     * Faults keep the order they are added in; the same FaultDesc added twice appears twice.
     */
    public void addFault(FaultDesc f) {
        if (faults == null) {
            faults = new ArrayList();
        }
        faults.add(f);
    }

    public QName getElementQName() {
        return elementQName;
    }

    /**
     * Returns the held list itself, so changes made through it affect this attribute.
     */
    public ArrayList getFaults() {
        return faults;
    }

    /**
     * Get the service to which this attribute belongs
     */
    public ServiceDesc getParent() {
        return parent;
    }

    /**
     * Get the soapAction for this attribute
     */
    public String getSoapAction() {
        return soapAction;
    }
    public String getisAttribute()
    {
      return isattribute;
    }
    public String getpackName()
        {
          return pack_name;
        }
    public boolean getreadonly()
    {
      return readonly;
    }
    public String gettypeName()
    {
      return tName;
    }

    /**
     * Set the attribute name.
     */
    public void setAttributeName(String name) {
      // The name goes into the empty namespace: "balance" becomes local part "balance" with
      // namespace "".
      setXmlName(new QName("",name));
      System.out.println("AttributeDesc");
    }

    public void setElementQName(QName elementQName) {
        this.elementQName = elementQName;
    }

    /**
     * Set the service to which this attribute belongs
     */
    public void setParent(ServiceDesc parent) {
      this.parent = parent;
    }

    /**
     * Set the soapAction for this attribute - if one is needed.
     */
    public void setSoapAction(String soapAction) {
        this.soapAction = soapAction;
    }

    public void setisAttribute(String isAttribute)
    {
      this.isattribute= isAttribute;
    }
    public void setpackName(String packname)
        {
          this.pack_name= packname;
        }
    public void setreadonly(boolean readonly)
    {
      this.readonly= readonly;
    }
    public void settypeName(String tname)
    {
      this.tName= tname;
    }

}
