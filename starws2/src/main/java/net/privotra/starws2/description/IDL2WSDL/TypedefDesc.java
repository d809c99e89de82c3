/*
 * Holds the description of one IDL type definition as a mutable bean: its name, qualified type
 * name, kind string, owning service and package, and any parsed IDL parts it carries (a member
 * list, a switch body or an enum symbol list), plus digit counts. Each getter returns the value
 * its matching setter stored, with no checks, so unset references stay null.
 */
package net.privotra.starws2.description.IDL2WSDL;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import net.privotra.starws2.I2WCFE.idl.MemberList;
import net.privotra.starws2.I2WCFE.idl.SwitchBody;
import net.privotra.starws2.I2WCFE.idl.SymbolList;

public class TypedefDesc {

    private QName typeQName;

    /**
     * Both start as null and change only through their setters, which keep the caller's reference
     * rather than a copy.
     */
    private MemberList memberlist=null;
    private SwitchBody switchbody=null;
    private String name;
    private String typedeftype;
    private String localName;
    /**
     * Stays null until setJavaType stores a class.
     */
    private Class javaType = null;
    /**
     * Starts false, and setisof_se is the only way to change it.
     */
    private boolean isof_SE=false;
    /**
     * Each instance creates its own list, so two descriptors never share it.
     */
    private ArrayList  typedefs = new ArrayList();
    private String tName;
    private ServiceDesc parent;
    private String pack_name;
    private SymbolList enumlist;
    /**
     * totalDigits has no initialiser, so as an int field it reads 0 until settotalDigits runs, the
     * same value fractionDigits is given explicitly.
     */
    private int totalDigits;
    private int fractionDigits = 0;
    public SymbolList getEnumList() {
        return enumlist;
    }
    public Class getJavaType() {
        return javaType;
    }
    public MemberList getMemberList()
    {
      return memberlist;
    }
    public String getName() {
        return name;
    }
    public ServiceDesc getParent() {
         return parent;
     }
    public  SwitchBody getSwitchBody()
    {
      return switchbody;
    }
    public QName getTypeQName()
    {
        return typeQName;
    }
    public String getTypedeftype() {
        return typedeftype;
    }
    public String getLocalName()
    {
      return localName;
    }
    public int getfractionDigits()
    {
      return fractionDigits;
    }
    public boolean getisof_se()
    {
      return isof_SE;
    }
    public String getpackName()
    {
      return pack_name;
    }
    public int gettotalDigits()
    {
      return totalDigits;
    }
    public String gettypeName()
    {
        return tName;
    }
    public void setSwitchBody(SwitchBody switchbody)
    {
      this.switchbody= switchbody;
    }

    public void setEnumList(SymbolList enumlst) {
        enumlist = enumlst;
    }
    public void setJavaType(Class javatype) {
        javaType = javatype;
    }
    public void setMemberList(MemberList memberlist)
    {
        this.memberlist= memberlist;
    }
    public void setName(String name) {
         this.name = name;
     }
    public void setParent(ServiceDesc parent)
    {
      this.parent= parent;
    }
    public void setTypeQName(QName typeQName) {
         this.typeQName = typeQName;
     }
    public void setTypedeftype(String typedeftype)
    {
      this.typedeftype = typedeftype;
    }
    public void setLocalName(String localName)
    {
      this.localName= localName;
    }
    /**
     * The value is stored without any comparison to totalDigits, so a pair such as 5 fraction
     * digits with 3 total digits is kept as given.
     */
    public void setfractionDigits(int fractionDigits)
    {
      this.fractionDigits= fractionDigits;
    }
    public void setisof_se(boolean isof_se)
    {
      this.isof_SE= isof_se;
    }
    public void setpackName(String packname)
    {
      this.pack_name= packname;
    }
    public void settotalDigits(int totalDigits)
    {
      this.totalDigits= totalDigits;
    }
    public void settypeName(String tname)
    {
      this.tName= tname;
    }

}
