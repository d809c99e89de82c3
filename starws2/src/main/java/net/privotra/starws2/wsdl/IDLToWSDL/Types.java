/*
 * Builds the wsdl:types part of a WSDL document as a DOM tree owned by docHolder. It works from
 * two sources: Java classes, through the Axis type mappings and serializers, and IDL-derived
 * descriptions such as TypedefDesc, member lists and switch bodies. Most write methods create the
 * wsdl:types element on first use and declare the relevant namespace on the WSDL Definition. The
 * schema writers then hand their top-level nodes to writeSchemaElement, which puts them all in the
 * one xsd:schema whose target namespace is the IDL-Mapped one. The Java path avoids duplicates
 * through per-namespace name lists, while the IDL writers skip any wrapper that
 * writeWrapperForPart has recorded in wrapperMap, and a few also scan the tree with isTypeWritten.
 * loadInputTypes can seed the tree and the name lists from an existing WSDL file, and
 * insertTypesFragment finally copies the types element to the front of a target document.
 */
package net.privotra.starws2.wsdl.IDLToWSDL;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import net.privotra.starws2.I2WCFE.idl.AliasTypeSpec;
import net.privotra.starws2.I2WCFE.idl.ArrayTypeSpec;
import net.privotra.starws2.I2WCFE.idl.Case;
import net.privotra.starws2.I2WCFE.idl.ConstrTypeSpec;
import net.privotra.starws2.I2WCFE.idl.Member;
import net.privotra.starws2.I2WCFE.idl.MemberList;
import net.privotra.starws2.I2WCFE.idl.SequenceType;
import net.privotra.starws2.I2WCFE.idl.StringType;
import net.privotra.starws2.I2WCFE.idl.StructType;
import net.privotra.starws2.I2WCFE.idl.SwitchBody;
import net.privotra.starws2.I2WCFE.idl.SymbolList;
import net.privotra.starws2.description.IDL2WSDL.ServiceDesc;
import net.privotra.starws2.description.IDL2WSDL.TypedefDesc;
import net.privotra.starws2.wsdl.Constants;

import org.apache.axis.AxisFault;
import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.Messages;
import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.symbolTable.BaseTypeMapping;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.Type;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.commons.logging.Log;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class Types TypeService
 *
 */
public class Types
{
    /**
     * Shared by every instance; receives the bean-compatibility warnings from isBeanCompatible and
     * the failure logged by writeSchemaElement.
     */
    protected static Log log = LogFactory.getLog(Types.class.getName());

    /**
     * Class handles filled on first use by the `field == null ? (field = loadClass(...)) : field`
     * pattern used in implementsSimpleType, isBeanCompatible, isEnumClass and the part writers,
     * then reused; being static, they are shared by every instance once loaded.
     */
    static Class exceptionClass         = null;
    static Class objectClass            = null;
    static Class stringClass            = null;
    static Class throwableClass         = null;
    static Class remoteExceptionClass   = null;
    static Class holderClass            = null;
    static Class simpleTypeClass        = null;
    static Class axisFaultClass         = null;

    /**
     * Plain bean properties reached only through their getters and setters; the write methods take
     * the class and QName as parameters instead and never read these fields.
     */
    private String name;
    private Class javaType = null;
    private QName typeQName;

    /**
     * namespaces hands out prefixes for namespace URIs and turns package names into namespaces;
     * targetNamespace names the namespace of generated array QNames; def receives namespace
     * declarations in writeTypeNamespace; wsdlTypesElem is the root of the generated fragment and
     * stays null until loadInputTypes or the first write creates it, which is why nearly every
     * write method begins by testing it.
     */
    Namespaces namespaces = null;
    String targetNamespace;
    Definition def; 
    Element wsdlTypesElem = null;

    // List of stopClasses - used to establish the base of the type hierarchy.
    List stopClasses;

    // Used to map Java types to XML types
    TypeMapping tm;
    
    /**
     * Fallback mapping: getTypeQName prefers tm's answer but falls back to this one, and writeType
     * asks it for a serializer only when tm is null.
     */
    TypeMapping defaultTM;

    /**
     * Owner document of every element this class creates, so those elements can be appended to one
     * another; elements passed in from outside, as in writeSourceIDL and writeDocumentation, must
     * belong to it as well, since DOM refuses to append nodes from another document.
     */
    Document docHolder;

    // List of schema element names that have been written
    // (used to prevent duplications)
    HashMap schemaElementNames = null;

    HashMap schemaUniqueElementNames = null;

    // List of schema type names that have been written
    // (used to prevent duplications)
    HashMap schemaTypes = null;

    /**
     * Maps a wrapper QName to the sequence element of the wrapper written by writeWrapperForPart,
     * the only method that puts entries here. Every IDL write method reads it first and writes
     * nothing once the wrapper has an entry, so for a given wrapper those methods must run before
     * writeWrapperForPart does.
     */
    HashMap wrapperMap = new HashMap();

    /**
     * Classes already reported by isBeanCompatible, so each rejection is logged at most once per
     * instance however often the class is checked.
     */
    List beanCompatErrs = new ArrayList();

    /**
     * Constructor Types
     */
    public Types(Definition def,
                 TypeMapping tm,
                 TypeMapping defaultTM,
                 Namespaces namespaces, String targetNamespace, List stopClasses) 
    {
        // docHolder is created right after def is stored and before anything else, because every
        // element made later comes from it.
        this.def          = def;
        createDocumentFragment();
        this.tm           = tm;
        this.defaultTM    = defaultTM;
        this.namespaces   = namespaces;
        this.targetNamespace = targetNamespace;
        this.stopClasses = stopClasses;

        // Each instance starts with empty duplicate-tracking maps; loadInputTypes may seed them
        // from an existing WSDL.
        schemaElementNames = new HashMap();
        schemaUniqueElementNames = new HashMap();
        schemaTypes = new HashMap();
    }

    /**
     * Leaves docHolder, the type mappings, the namespaces and the tracking maps null, so methods
     * that create elements or consult the mappings or namespaces need an instance made by the full
     * constructor.
     */
    public Types(){
    }

    /**
     * Searches only two levels below wsdlTypesElem, the schema elements and their direct children,
     * for a node whose qualified name equals nodeName ignoring case and whose name attribute
     * equals typeName exactly. The qualified name includes the prefix, so callers pass
     * "xsd:complexType"; an unprefixed "complexType" written by the Java-class path does not match
     * it. Returns false while no fragment exists. For example, after an xsd:simpleType named
     * "M.Letter" is written, isTypeWritten("xsd:simpleType", "M.Letter") is true.
     */
    public boolean isTypeWritten(String nodeName, String typeName)
    {
       boolean found=false;
       if(wsdlTypesElem!=null){
            NodeList nl = wsdlTypesElem.getChildNodes(); 
            for (int i=0; i < nl.getLength(); i++) 
            {
                NodeList nzi=nl.item(i).getChildNodes();
                for(int q=0; q<nzi.getLength();q++)
                {
                   if(nzi.item(q).getNodeName().equalsIgnoreCase(nodeName))
                   {

                      // Text and other non-element children have no attribute map and are skipped
                      // here.
                      NamedNodeMap attrs = nzi.item(q).getAttributes();
                      if (attrs != null)
                      {  
                            for (int n=0; n < attrs.getLength(); n++) 
                            {
                                Attr a = (Attr) attrs.item(n);
                                if (a.getName().equals("name") && a.getValue().equals(typeName)) 
                                {
                                   // The scan continues after a match; the result stays true and
                                   // the remaining nodes are merely visited.
                                   found=true;
                                }
                            }

                      } 
                   }
                }
            }
       }
       return found;
    }




    /**
     * Records the element name under its namespace to avoid writing
     * the same element twice.
     *
     * @param qName the element name
     * @return true if the name was not recorded before
     */

    private boolean addToElementsList(QName qName) 
    {
        // A null name is treated as already present, so createElementDecl writes nothing for it.
        if (qName == null) return false;

        boolean added = false;

        // Names are kept per namespace URI as lists of local parts. Recording {urn:a}Point and
        // then {urn:b}Point gives two lists and both calls return true; recording {urn:a}Point a
        // second time returns false.
        ArrayList elements = (ArrayList)schemaElementNames.get(qName.getNamespaceURI());
        if (elements == null) {
            elements = new ArrayList();
            elements.add(qName.getLocalPart());
            schemaElementNames.put(qName.getNamespaceURI(), elements);
            added = true;
        } else if (!elements.contains(qName.getLocalPart())) {
            elements.add(qName.getLocalPart());
            added = true;
        }

        return added;
    }

    /**
     * Same bookkeeping as addToElementsList but in schemaTypes and with no null guard. A newly
     * recorded name still yields false when its namespace's prefix is one of the listed SOAP,
     * schema or WSDL prefixes, so writeType returns the prefixed name without generating schema
     * for it; the name stays recorded, so later calls return false too.
     */
    private boolean addToTypesList(QName qName) 
    {
        boolean added = false;

        ArrayList types = (ArrayList)schemaTypes.get(qName.getNamespaceURI());
        if (types == null) {
            types = new ArrayList();
            types.add(qName.getLocalPart());
            schemaTypes.put(qName.getNamespaceURI(), types);
            added = true;
        } else if (!types.contains(qName.getLocalPart())) {
            types.add(qName.getLocalPart());
            added = true;
        }

        if (added) {
            // getCreatePrefix may register a new prefix for the namespace as a side effect of this
            // check.
            String prefix = namespaces.getCreatePrefix(qName.getNamespaceURI());
            if (prefix.equals("soapenv") ||
                prefix.equals("soapenc") ||
                prefix.equals("xsd") ||
                prefix.equals("wsdl") ||
                prefix.equals("wsdlsoap"))
                return false;
        }

        return added;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the method can sit
     * inside the lazy-initialisation expressions without try blocks; a missing class stops the
     * caller with NoClassDefFoundError.
     */
    static Class loadClass(String clazz) 
    {
        try {
            return Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * create elements,for example
     *    name="type" nillable="true" type="xsd:string";
     *
     * @param elementName element name
     * @param elementType element type
     * @param nullable whether the attribute is nillable
     * @param docHolder the document used to create the element
     * @return element.
     */
    public Element createAttributeElement(String elementName, String elementType, boolean nullable, Document docHolder)
    {
        // The element is unprefixed and built in the caller's document, not docHolder. elementType
        // is written verbatim, so it must already be a prefixed name such as "xsd:string";
        // nillable appears only when nullable is true.
        Element element = docHolder.createElement("attribute");
        element.setAttribute("name", elementName);
        if (nullable) {
            element.setAttribute("nillable", "true");
        }
        element.setAttribute("type", elementType);
        return element;
    }

    
    /**
     * create a  DOM in  current memory
     */
    private void createDocumentFragment()
    {

        try {
            // The checked parser configuration failure is rethrown as the unchecked Axis
            // InternalException, which is why the constructor declares no exceptions.
            docHolder = XMLUtils.newDocument();
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new org.apache.axis.InternalException(e);
        }
    }

    /**
     * create elements
     *
     * @param elementName; element name
     * @return element.
     */
    public Element createElement(String elementName) {
        // Creates an unprefixed element in docHolder with no namespace; it stays detached until
        // the caller appends it.
        return docHolder.createElement(elementName);
    }

    /**
     * create elements,for example
     *     name="media" minOccurs="0" maxOccurs="1" type="typest"
     *
     * @param elementName element name
     * @param elementType element type
     * @param nullable
     * @param omittable 
     * @param docHolder the document used to create the element
     * @return element.
     */
    public Element createElement(String elementName, String elementType, boolean nullable, boolean omittable, Document docHolder) 
    {
        // omittable adds minOccurs 0 and maxOccurs 1, making the element optional but single;
        // without it neither attribute is set, so the schema default of exactly one applies.
        // elementType must already carry its prefix.
        Element element = docHolder.createElement("element");
        element.setAttribute("name", elementName);
        if (nullable) {
            element.setAttribute("nillable", "true");
        }
        if(omittable){
          element.setAttribute("minOccurs", "0");
          element.setAttribute("maxOccurs", "1");
         }
        element.setAttribute("type", elementType);
        return element;
    }


    /**
     * create Schema elements
     *
     *
     * @param qName
     * @param elementType element type
     * @param nullable
     * @return element, or null if it was already written.
     */
    private Element createElementDecl(QName qName, String elementType, boolean nullable)
    {

        // Returns null both for a null QName and for a name already declared, which
        // writeTypeAsElement treats as nothing to append; the first successful call records the
        // name, so at most one declaration per QName is produced.
        if (!addToElementsList(qName)) {
            return null;
        }

        Element element = docHolder.createElement("element");
        element.setAttribute("name", qName.getLocalPart());
        if (nullable) {
            element.setAttribute("nillable", "true");
        }
        element.setAttribute("type", elementType);
        return element;
    }


    /**
     * get JavaType
     *
     * @return JavaType
     */
    public Class getJavaType() {
        return javaType;
    }

    /**
     * Takes the text after the last dot: "a.b.Outer$Inner" gives "Outer$Inner", and a dotless name
     * such as "int" comes back unchanged.
     */
    public static String getLocalNameFromFullName(String full)
    {
        if (full.lastIndexOf('.') < 0) {
            return full;
        }
        return full.substring(full.lastIndexOf('.') + 1);
    }
    
    /**
     * get Type name 
     *
     * @return name
     */
    public String getName() {
        return name;
    }
  
    public Namespaces getNamespaces() {
        return namespaces;
    }

    /**
     * Takes the text before the last dot: "a.b.Point" gives "a.b", and a dotless name gives the
     * empty string.
     */
    public static String getPackageNameFromFullName(String full)
    {
        if (full.lastIndexOf('.') < 0) {
            return "";
        }
        return full.substring(0, full.lastIndexOf('.'));
    }

    public List getStopClasses() {
        return stopClasses;
    }

    /**
     * get QName
     *
     * @return QName
     */
    public QName getTypeQName() {
        return typeQName;
    }

    /**
     * When either type is set, determine the QName to use.
     */
    public QName getTypeQName(Class javaType) 
    {
        // Resolves the QName in three stages: ask both mappings, name SOAP arrays after their
        // component, and otherwise derive a name from the Java class. Each path ends with a
        // non-null QName, built from the class name when neither mapping gives a usable answer.
        QName qName = null;

        // Check the default type mapping
        QName dQName = null;
        if (defaultTM != null) {
            dQName = defaultTM.getTypeQName(javaType);
        }
        // Check for the qname in the given type mapping
        if (tm != null) {
            qName = tm.getTypeQName(javaType);
        }
        // tm's answer wins unless it is missing or, when it differs by reference from the
        // default's answer, lies in the XSD namespace; then the default's answer is taken even if
        // that is null, which sends the class through the class-name branch below.
        if (qName == null)
            qName = dQName;
        else if (qName != null && qName != dQName)
            // Try the default if the name has the schema URI.
            if (Constants.isSchemaXSD(qName.getNamespaceURI())) {
                qName = dQName;
        }

        // Array is a special case.
        if (javaType.isArray() &&
                qName != null &&
                Constants.equals(Constants.SOAP_ARRAY, qName)) {
            // The array type QName must be constructed
            // from the component type.
            Class componentType = javaType.getComponentType();
            // Recursion names the component first, so multi-dimensional arrays nest. With
            // targetNamespace urn:t, a component {urn:t}Point gives {urn:t}ArrayOfPoint, while a
            // component {urn:x}Point whose prefix is ns1 gives {urn:t}ArrayOf_ns1_Point; the
            // prefix keeps same-named components from different namespaces apart.
            QName cqName = getTypeQName(componentType);
            if (targetNamespace.equals(cqName.getNamespaceURI())) {
                qName = new QName(targetNamespace, "ArrayOf" + 
                                  cqName.getLocalPart());
            } else {
                String pre = namespaces.getCreatePrefix(cqName.getNamespaceURI());
                qName = new QName(targetNamespace, "ArrayOf_" + 
                                  pre + "_" +
                                  cqName.getLocalPart());
            }
        } else if (qName == null) {
            // Else the QName is the same as the java class name

            // Extract the package name as a namespace
            String pkg = getPackageNameFromFullName(javaType.getName());

            // The local part of the qname is the class name
            String lcl = getLocalNameFromFullName(javaType.getName());
            
            // Get the namespace from the package name
            String ns = namespaces.getCreate(pkg);
         

            // Add the namespace if it is not already added.
            namespaces.getCreatePrefix(ns);

            // Change $ to _ in case of inner class
            String localPart = lcl.replace('$', '_');
            // For class a.b.Outer$Inner the namespace comes from namespaces.getCreate("a.b"),
            // which the preceding getCreatePrefix call registers with a prefix, and the local part
            // becomes Outer_Inner because '$' is replaced by '_'.
            qName = new QName(ns, localPart);
        }

        return qName;
    }

    boolean implementsSimpleType(Class type)
    {
        // getInterfaces lists only the interfaces the class itself declares, so a class that gets
        // SimpleType through a superclass or a superinterface is not detected here.
        Class [] impls = type.getInterfaces();
        for (int i=0; i < impls.length; i++) {
            if (impls[i] == (simpleTypeClass == null 
                             ? (simpleTypeClass = loadClass("org.apache.axis.encoding.SimpleType"))
                             : simpleTypeClass))
                    return true;
        }
        return false;
    }

    /**
     * insert types fragment into the doc
     * @param doc
     */
    public void insertTypesFragment(Document doc) 
    {
        // Does nothing while no type has been written or loaded. importNode deep-copies the
        // fragment into the target document, and inserting before the root's first child puts
        // wsdl:types ahead of every existing child; when the root has no children, insertBefore
        // with a null reference appends.
        if (wsdlTypesElem != null) {
            Node node = doc.importNode(wsdlTypesElem, true);
            doc.getDocumentElement().insertBefore(node, doc.getDocumentElement().getFirstChild());
        }
    }

    /**
     * Can this QName be represented as 
     * an attribute?
     */
    public boolean isAcceptableAsAttribute(Class type) {
        // If it is simpleType, then OK, 
        // Or if it is an enumeration class, then OK,
        // Else not acceptable.
        return (isSimpleType(type) || 
                isEnumClass(type) ||
                implementsSimpleType(type));
    }

    /**
     * Returns if the class is compatible with BeanSerializer's requirements
     * 
     * @param javaType the java type can be bean compat.
     * @param issueErrors whether to issue errors
     * @return true or false.
     */
    protected boolean isBeanCompatible(Class javaType, boolean issueErrors)
    {

        // No arrays or primitives
        if (javaType.isArray() || javaType.isPrimitive()) {
            // Checks run in a fixed order and stop at the first failure: arrays and primitives,
            // then classes in java. or javax. packages, then the enum pattern, which is accepted
            // at once, then a public no-argument constructor, then the superclass. Each failure
            // logs its warning once per class when issueErrors is true.
            if (issueErrors && !beanCompatErrs.contains(javaType)) {
                log.warn(Messages.getMessage("beanCompatType00", javaType.getName()));
                beanCompatErrs.add(javaType);
            }
            return false;
        }

        // No classes from the java. or javax. packages
        if (javaType.getName().startsWith("java.") ||
            javaType.getName().startsWith("javax.")) {
            if (issueErrors && !beanCompatErrs.contains(javaType)) {
                log.warn(Messages.getMessage("beanCompatPkg00", javaType.getName()));
                beanCompatErrs.add(javaType);
            }
            return false;
        }

        // Java5 Enums have a special format
        if (JavaUtils.isEnumClass(javaType)) {
            // Enum classes are accepted before the constructor check, so they need no public
            // no-argument constructor.
            return true;
        }

        // Must have a default constructor, unless it is a throwable
        if (!(throwableClass == null ? (throwableClass = loadClass("java.lang.Throwable"))
              : throwableClass).isAssignableFrom(javaType)) {
            // Skipped for Throwable subclasses. getConstructor() finds only a public constructor
            // with no parameters, so a protected or private one fails the check.
            try {
                javaType.getConstructor();
            } catch (NoSuchMethodException e) {
                if (issueErrors && !beanCompatErrs.contains(javaType)) {
                    log.warn(Messages.getMessage("beanCompatConstructor00", javaType.getName()));
                    beanCompatErrs.add(javaType);
                }
                return false;
            }
        }

        // Unless the superclass is Object, Exception, Throwable, RemoteException,
        // AxisFault or a stopClass, it must be bean compatible.
        Class superClass = javaType.getSuperclass();
        // Walks up the hierarchy by recursion until it reaches Object, Exception, Throwable,
        // RemoteException, AxisFault or a class named in stopClasses, any of which ends the walk
        // as compatible. The recursive call passes false, so only the class first asked about is
        // reported. For example, a class Item extending java.util.HashMap fails because its
        // superclass lies in a java. package, and the warning names both Item and HashMap.
        if (superClass != null &&
                superClass != (objectClass == null
                               ? (objectClass = loadClass("java.lang.Object"))
                               : objectClass) &&
                superClass != (exceptionClass == null 
                               ? (exceptionClass = loadClass("java.lang.Exception"))
                               : exceptionClass) &&
                superClass != (throwableClass == null 
                               ? (throwableClass = loadClass("java.lang.Throwable"))
                               : throwableClass) &&
                superClass != (remoteExceptionClass == null
                               ? (remoteExceptionClass = loadClass("java.rmi.RemoteException"))
                               : remoteExceptionClass) &&
                superClass != (axisFaultClass == null
                                       ? (axisFaultClass = loadClass("org.apache.axis.AxisFault"))
                                       : axisFaultClass) &&
                (stopClasses == null || !stopClasses.contains(superClass.getName())) &&
                !isBeanCompatible(superClass, false)) {

            if (issueErrors && !beanCompatErrs.contains(javaType)) {
                log.warn(Messages.getMessage("beanCompatExtends00",
                                             javaType.getName(),
                                             superClass.getName(),
                                             javaType.getName()));
                beanCompatErrs.add(javaType);
            }

            return false;
        }

        return true;
    }

    /**
     * Utility method.
     */
    public static boolean isEnumClass(Class cls) 
    {
        // Recognises the type-safe enumeration pattern: public getValue() and toString(),
        // inherited ones included since getMethod searches superclasses; public static
        // fromString(String) and fromValue taking getValue's return type, declared on the class
        // itself; and no public setValue taking that type. A null parameter array in getMethod
        // counts as no parameters. Any missing method makes a lookup throw NoSuchMethodException,
        // which ends in false.
        try {
            Method m = cls.getMethod("getValue", null);
            Method m2 = cls.getMethod("toString", null);
            if (m == null || m2 == null) {
                return false;
            }
            // getDeclaredMethod looks only at methods the class itself declares, so fromString and
            // fromValue inherited from a superclass do not count.
            Method m3 = cls.getDeclaredMethod("fromString", 
                new Class[] {(stringClass == null 
                              ? (stringClass = loadClass("java.lang.String"))
                              : stringClass)});
            Method m4 = cls.getDeclaredMethod("fromValue", 
                                              new Class[] {m.getReturnType()});
            if (m3 == null || 
                !Modifier.isStatic(m3.getModifiers()) || 
                !Modifier.isPublic(m3.getModifiers()) ||
                m4 == null || 
                !Modifier.isStatic(m4.getModifiers()) || 
                !Modifier.isPublic(m4.getModifiers())) {
                return false;
            }
            try {
                // A public setValue would make the value mutable, so finding one rejects the
                // class; only the lookup failing lets the check succeed.
                cls.getMethod("setValue", new Class[] {m.getReturnType()});
                return false;
            } catch (NoSuchMethodException e) {
            }
            return true;
        } catch (NoSuchMethodException e) {
        }
        return false;
    }

    /**
     * Can this type be represented as nullable?
     *
     * This is true for anything except primitives, or
     * arrays of bytes
     */
    public boolean isNullable(Class type)
    {
        // Primitives cannot hold null and byte[] is excluded as well; only the outer component is
        // tested, so byte[][] counts as nullable because its component is byte[].
        if (type.isPrimitive() ||
                (type.isArray() &&
                 type.getComponentType() == Byte.TYPE)) {
            return false;
        }
        return true;
    }

    /**
     * Is this QName a simple(nonArray) type?
     * Return true if the uri is schema URI.
     */
    boolean isSimpleType(Class type) 
    {
        // Consults only tm, not defaultTM. A class counts as simple when tm maps it into the XSD
        // or SOAP-encoding namespace; an unmapped class is not simple.
        QName qname = tm.getTypeQName(type);
        if (qname == null) return false;
        String nsURI = qname.getNamespaceURI();
        return (Constants.isSchemaXSD(nsURI) ||
                Constants.isSOAP_ENC(nsURI));
    }

    /**
     * load Input WSDL Types
     * @param inputWSDL
     * @throws IOException
     * @throws WSDLException
     */
    public void loadInputTypes(String inputWSDL) throws IOException, WSDLException,
            org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // parse the WSDL Document
        Document doc = XMLUtils.newDocument(inputWSDL);

        // See if the user gave us the wsdl:document element
        // or just the wsdl:type element.  
        NodeList elements = doc.getChildNodes();
        // Only a document whose first child is definitions is searched, and the loop takes the
        // first child named types and stops there. A file whose root is types itself, or any other
        // root, yields no types element, and the method then returns without loading anything.
        if ((elements.getLength() > 0) && 
            (elements.item(0).getLocalName().equals("definitions"))) {
            elements = elements.item(0).getChildNodes();
            for (int i = 0; i < elements.getLength() && wsdlTypesElem == null; i++) {
                Node node = elements.item(i);
                if ((node.getLocalName() != null) && 
                    (node.getLocalName().equals("types"))) {
                    wsdlTypesElem = (Element)node;
                }
            }
        }
        if (wsdlTypesElem == null) {
            // The wsdl:types element was not in the wsdl document, nothing to load
            return;
        }
        // Put this wsdlTypesElem in our dom fragment. 
        wsdlTypesElem =
        (Element)docHolder.importNode(wsdlTypesElem,
                                          true);
        // Appended directly to docHolder, the copied types element becomes its document element;
        // an empty document accepts exactly one such child.
        docHolder.appendChild(wsdlTypesElem);

        // Populate the symbol table with this doc
        BaseTypeMapping btm = new BaseTypeMapping() 
        {
            public String getBaseName(QName qName) 
            {
                String nsURI = qName.getNamespaceURI();
                if (Constants.isSchemaXSD(nsURI)) {
                    return qName.getLocalPart();
                }

                if (Constants.isSOAP_ARRAY(qName)) {
                    return "Array";
                } else if (Constants.isSOAP_RPC(nsURI)) {
                    return qName.getLocalPart();
                }

                return null;
            }
            public String getComplexElementName(QName qName) { return null; }
        };
        
          
        // The whole parsed input document, not the copy in docHolder, is read into the Axis symbol
        // table, with a null context passed to populate.
        SymbolTable symbolTable = new SymbolTable(btm, true, false, false);
        symbolTable.populate(null, doc);

        // Put all of the type elements into our schemaElementNames/Types list
        Vector v = symbolTable.getTypes();
        // Recording the loaded names makes later writes from Java classes treat those elements and
        // types as already present and skip them; the IDL write methods do not consult these
        // lists.
        for (int i = 0; i < v.size(); i++) {
            TypeEntry te = (TypeEntry)v.elementAt(i);
            if (te instanceof org.apache.axis.wsdl.symbolTable.Element) {
                addToElementsList(te.getQName());
            } else if (te instanceof Type) {
                addToTypesList(te.getQName());
            }
        }
    }

    public void setJavaType(Class javaType) {
        this.javaType = javaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeQName(QName typeQName) {
        this.typeQName = typeQName;
    }


    /**
     * Writes a complexType named name holding a sequence of two required elements, "type" of
     * tns:CORBA.Typecode and "value" of xsd:anyType, then asks writeTypecodeType to write
     * CORBA.Typecode itself. Nothing is written when the wrapper has a wrapperMap entry, or when
     * an xsd:complexType named after defdesc's typedef type is already in the fragment.
     */
    public void writeAnyType(TypedefDesc defdesc, QName wrapper, String name) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            // Declares the wrapper's namespace on the WSDL definition if it has no prefix there
            // yet; this happens even when nothing else is written.
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);
        boolean typeWritten=isTypeWritten("xsd:complexType",defdesc.getTypedeftype());
            
        if (isNew && !typeWritten) 
        {
            Element complexType = docHolder.createElement("xsd:complexType");
                // writeSchemaElement appends the still-empty complexType to the schema first; the
                // children added afterwards show up in place because the node is live in the tree.
                writeSchemaElement(wrapper, complexType);
            complexType.setAttribute("name", name);
                

                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);




                Element element = docHolder.createElement("xsd:element");
                // DOM appendChild moves a node, so appending to complexType here and to sequence a
                // few lines below leaves the element only inside sequence.
                complexType.appendChild(element);
                element.setAttribute("minOccurs", "1");
                element.setAttribute("maxOccurs", "1");
                element.setAttribute("name", "type");
                element.setAttribute("type", "tns:CORBA.Typecode");
                sequence.appendChild(element);

                Element element2 = docHolder.createElement("xsd:element");
                complexType.appendChild(element2);
                element2.setAttribute("minOccurs", "1");
                element2.setAttribute("maxOccurs", "1");
                element2.setAttribute("name", "value");
                element2.setAttribute("type", "xsd:anyType");
                sequence.appendChild(element2);
                // Passes "CORBA.Typecode" as the name so that the type referenced by the "type"
                // element above is defined in the same schema.
                writeTypecodeType(defdesc, wrapper, "CORBA.Typecode");

                

        }

    }

    /**
     * Writes a fixed-size array. gettotalDigits gives the item count of the inner dimension and
     * getfractionDigits, when above zero, the count of an outer one. With name "M.Grid", a long
     * item type, total 3 and fraction 2, it writes "M.ArrayOflong" holding exactly 3 "item"
     * elements and "M.Grid" holding exactly 2 "item1" elements of tns:M.ArrayOflong; with fraction
     * 0 only "M.Grid" with 3 items is written. Skipped when the wrapper has a wrapperMap entry.
     */
    public void writeArrayType(TypedefDesc defdesc, QName wrapper, String name,QName type) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);
            
        if (isNew)
            {


                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                if(defdesc.getfractionDigits()>0)
                {
                    // The inner name keeps name's package part up to and including the last dot; a
                    // dotless name gives just "ArrayOf" plus the item's local part, because
                    // lastIndexOf returns -1 and the substring is empty.
                    String ff=name.substring(0,name.lastIndexOf(".")+1)+"ArrayOf"+ type.getLocalPart();
                    complexType.setAttribute("name", ff);

                }
                else
                    complexType.setAttribute("name", name);


                Element complexContent = docHolder.createElement("xsd:complexContent");
                complexType.appendChild(complexContent);
                sequence = docHolder.createElement("xsd:sequence");
                complexContent.appendChild(sequence);
                Element element = docHolder.createElement("xsd:element");
                String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
                String prefixedName = prefix + ":" + type.getLocalPart();
     
                // minOccurs and maxOccurs both get the count, so the array has exactly that many
                // items; a count of 0 allows none.
                String tt=String.valueOf(defdesc.gettotalDigits());
                element.setAttribute("maxOccurs", tt);
                element.setAttribute("minOccurs", tt);
                element.setAttribute("type", prefixedName);
                element.setAttribute("name", "item");
                sequence.appendChild(element);

                if(defdesc.getfractionDigits()>0)
                {

                  Element complexType2 = docHolder.createElement("xsd:complexType");
                  writeSchemaElement(wrapper, complexType2);
                  complexType2.setAttribute("name", name);

                  Element complexContent2 = docHolder.createElement("xsd:complexContent");
                  complexType2.appendChild(complexContent2);
                  Element  sequence2  = docHolder.createElement("xsd:sequence");
                  complexContent2.appendChild(sequence2);

                  Element element2 = docHolder.createElement("xsd:element");
                  String tt2=String.valueOf(defdesc.getfractionDigits());
                  element2.setAttribute("maxOccurs", tt2);
                  element2.setAttribute("minOccurs", tt2);
                  // Rebuilt with the same expression as the inner type's name above, so this
                  // reference matches the type written there.
                  String ff3=name.substring(0,name.lastIndexOf(".")+1)+"ArrayOf"+ type.getLocalPart();

                  element2.setAttribute("type", "tns:"+ff3);
                  element2.setAttribute("name", "item1");
                  sequence2.appendChild(element2);



                 }
           }
     }



   /**
    * Same layout as writeArrayType, but each type restricts SOAP_ENC:Array and carries an
    * arrayType attribute. With total 3 and fraction 2 the inner type is "M._SE_ArrayOflong"
    * holding xsd:long[], and the outer one is packName._SE_localName. With a fraction of 0 the
    * single type also takes the packName._SE_localName name, not name.
    */
   public void writeArrayTypeEncoded(TypedefDesc defdesc, QName wrapper, String name,QName type) throws AxisFault
    {
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {

                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                if(defdesc.getfractionDigits()>0)
                {
                    String ff=name.substring(0,name.lastIndexOf(".")+1)+"_SE_ArrayOf"+ type.getLocalPart();
                    complexType.setAttribute("name", ff);

                }
                else
                    complexType.setAttribute("name", defdesc.getpackName() +"._SE_"+defdesc.getLocalName());

                Element complexContent = docHolder.createElement("xsd:complexContent");
                complexType.appendChild(complexContent);
                Element res = docHolder.createElement("xsd:restriction");
                complexContent.appendChild(res);
                // Restricting SOAP_ENC:Array makes the type a SOAP-encoded array; the SOAP_ENC and
                // wsdl prefixes are written literally, so the output document has to declare them.
                res.setAttribute("base", "SOAP_ENC:Array");

                sequence = docHolder.createElement("xsd:sequence");
                res.appendChild(sequence);
                Element element = docHolder.createElement("xsd:element");

                String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
                String prefixedName = prefix + ":" + type.getLocalPart();
                String tt=String.valueOf(defdesc.gettotalDigits());
                element.setAttribute("maxOccurs", tt);
                element.setAttribute("minOccurs", tt);
                element.setAttribute("type", prefixedName);
                element.setAttribute("name", "item");
                sequence.appendChild(element);


                Element attr = docHolder.createElement("xsd:attribute");
                attr.setAttribute("ref", "SOAP_ENC:arrayType");

                // The arrayType value is the prefixed item type with "[]" appended, such as
                // "xsd:long[]" for a long item whose namespace has the prefix xsd.
                attr.setAttribute("wsdl:arrayType", prefixedName+"[]");
                // Appended after the sequence, since XML Schema places attribute declarations
                // after the content model inside a restriction.
                res.appendChild(attr);




           if(defdesc.getfractionDigits()>0)
            {




                  Element complexType2 = docHolder.createElement("xsd:complexType");
                  writeSchemaElement(wrapper, complexType2);
                  complexType2.setAttribute("name",defdesc.getpackName()+"._SE_"+ defdesc.getLocalName());

                  Element complexContent2 = docHolder.createElement("xsd:complexContent");
                  complexType2.appendChild(complexContent2);
                  Element  res2 = docHolder.createElement("xsd:restriction");

                  complexContent2.appendChild(res2);
                  res2.setAttribute("base", "SOAP_ENC:Array");


                  Element  sequence2  = docHolder.createElement("xsd:sequence");
                  res2.appendChild(sequence2);

                  Element element2 = docHolder.createElement("xsd:element");
                  String tt2=String.valueOf(defdesc.getfractionDigits());
                  element2.setAttribute("maxOccurs", tt2);
                  element2.setAttribute("minOccurs", tt2);
                  // Same expression as the inner type's name above, so the outer items refer to
                  // the inner array type just written.
                  String ff3=name.substring(0,name.lastIndexOf(".")+1)+"_SE_ArrayOf"+ type.getLocalPart();

                  element2.setAttribute("type", "tns:"+ff3);
                  element2.setAttribute("name", "item1");
                  sequence2.appendChild(element2);

                  Element attr2 = docHolder.createElement("xsd:attribute");
                  attr2.setAttribute("ref", "SOAP_ENC:arrayType");
                  // The outer arrayType names the inner array type with "[]", for example
                  // "tns:M._SE_ArrayOflong[]".
                  attr2.setAttribute("wsdl:arrayType","tns:"+ ff3+"[]");
                  res2.appendChild(attr2);


             }



           }
     }




    /**
     * Writes the simpleType CORBA.completion_status restricting xsd:string to three values, in the
     * order they are appended: COMPLETED_YES, COMPLETED_NO, COMPLETED_MAYBE. Skipped when the
     * wrapper has a wrapperMap entry; the fragment is not searched for an existing copy, so the
     * caller decides how often this runs.
     */
    public void writeCORBACompletstat(QName wrapper) throws AxisFault
    {
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

     

        if (isNew)
            {
            Element simpleType = docHolder.createElement("xsd:simpleType");
            writeSchemaElement(wrapper, simpleType);
            simpleType.setAttribute("name", "CORBA.completion_status");


            Element resEm = docHolder.createElement("xsd:restriction");
            simpleType.appendChild(resEm);
            resEm.setAttribute("base", "xsd:string");

            Element element1 = docHolder.createElement("xsd:enumeration");
            resEm.appendChild(element1);
            element1.setAttribute("value", "COMPLETED_YES");


            Element element2 = docHolder.createElement("xsd:enumeration");
            // Setting the attribute before or after appending makes no difference; facet order
            // follows the appendChild calls.
            element2.setAttribute("value", "COMPLETED_NO");
            resEm.appendChild(element2);
           

            Element element3 = docHolder.createElement("xsd:enumeration");
            resEm.appendChild(element3);
             element3.setAttribute("value", "COMPLETED_MAYBE");         


        }

    }

     /**
      * Writes the complexType CORBA.SystemException with a required xsd:unsignedInt "minor" and a
      * required "completion_status" of tns:CORBA.completion_status. That enumeration comes from
      * writeCORBACompletstat, which this method does not call, so callers write both for the
      * reference to resolve.
      */
     public void writeCORBAsysexception(QName wrapper) throws AxisFault
    {
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);



        if (isNew)
        {
            Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
            complexType.setAttribute("name", "CORBA.SystemException");
                

                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);


                Element element = docHolder.createElement("xsd:element");
                element.setAttribute("minOccurs", "1");
                element.setAttribute("maxOccurs", "1");
                element.setAttribute("name", "minor");
                element.setAttribute("type", "xsd:unsignedInt");
                sequence.appendChild(element);

                Element element2 = docHolder.createElement("xsd:element");
                element2.setAttribute("minOccurs", "1");
                element2.setAttribute("maxOccurs", "1");
                element2.setAttribute("name", "completion_status");
                element2.setAttribute("type", "tns:CORBA.completion_status");
                sequence.appendChild(element2);

        }

    }


    /**
     * Writes a simpleType named name restricting xsd:string; when defdesc's typedef type is "char"
     * in any case, a fixed length facet of 1 allows exactly one character. Skipped when the
     * wrapper has a wrapperMap entry or an xsd:simpleType named after the typedef type is already
     * in the fragment.
     */
    public void writeCharType(TypedefDesc defdesc, QName wrapper, String name,QName type) throws AxisFault
    {

            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);
        boolean typeWritten=isTypeWritten("xsd:simpleType",defdesc.getTypedeftype());

        if (isNew && !typeWritten)
            {


                Element simpleType = docHolder.createElement("xsd:simpleType");
                writeSchemaElement(wrapper, simpleType);
                simpleType.setAttribute("name", name);


                Element resEm = docHolder.createElement("xsd:restriction");
                simpleType.appendChild(resEm);
                resEm.setAttribute("base", "xsd:string");

                if(defdesc.getTypedeftype().equalsIgnoreCase("char")){
                    Element maxlength = docHolder.createElement("xsd:length");
                    maxlength.setAttribute("value", "1");
                    maxlength.setAttribute("fixed", "true");

                    resEm.appendChild(maxlength);
                }


            }

    }



    /**
     * Write a schema element to the wsdl:types area.
     *
     * @param javaType the class of the part
     * @param type the type QName, or null to derive it from the class
     * @return the QName written, or null if the type is void, a schema
     *         built-in, or could not be written
     */
    public QName writeElementForPart(Class javaType, QName type)
            throws AxisFault 
    {

        // Don't need to write any elements for void 
        if (javaType.getName().equals("void")) return null;

        // If this is a holder class, get the held type
        if ((holderClass == null 
             ? (holderClass = loadClass("javax.xml.rpc.holders.Holder"))
             : holderClass).isAssignableFrom(javaType)) { 
            // A JAX-RPC holder stands for an in/out parameter; the schema describes the held
            // value, so the class is replaced by the held type that JavaUtils.getHolderValueType
            // reports.
            javaType = JavaUtils.getHolderValueType(javaType);
        }

        // Get a qname if there wasn't one specified.
        if (type == null ||
            (Constants.isSOAP_ENC(type.getNamespaceURI()) &&
             "Array".equals(type.getLocalPart()))) {
            // A missing QName or the generic soapenc:Array is replaced by one derived from the
            // class, which for arrays yields a specific ArrayOf name.
            type = getTypeQName(javaType);
            if(type == null){
                throw new AxisFault("Class:"+ javaType.getName() );
            }
        }

        // This check needs to be here in case caller wants to
        // pass in the qName - but this routine doesn't want to
        // write it.
        String nsURI = type.getNamespaceURI();
        // XSD types and SOAP-encoded built-ins other than Array need no element, so null is
        // returned before the types element is even created.
        if (Constants.isSchemaXSD(nsURI) ||
            (Constants.isSOAP_ENC(nsURI) &&
             !"Array".equals(type.getLocalPart()))) {
            return null;
        }

        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        // writeTypeAsElement returns null when the class has neither a serializer nor bean
        // compatibility; a QName is still returned when its element had been declared by an
        // earlier call.
        if (writeTypeAsElement(javaType, type) == null) {
            type = null;
        }
        return type;
	}


/**
 * Writes a simpleType named name restricting xsd:string with one enumeration facet per label, in
 * the order of the symbol list; a null list gives a restriction without facets, which admits any
 * string. Skipped when the wrapper has a wrapperMap entry.
 */
public void writeEnumType(QName wrapper, String name,SymbolList enumlist) throws AxisFault
    {
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {

             Element simpleType = docHolder.createElement("xsd:simpleType");
             writeSchemaElement(wrapper, simpleType);
             simpleType.setAttribute("name", name);


             Element resEm = docHolder.createElement("xsd:restriction");
             simpleType.appendChild(resEm);
             resEm.setAttribute("base", "xsd:string");
             if(enumlist!=null)
             {

              // Each entry of the list's vector is cast to String, so the list must hold only
              // label strings.
              Enumeration e = enumlist.v.elements();
              while (e.hasMoreElements())
              {
                String label=(String) e.nextElement();
               
                Element element = docHolder.createElement("xsd:enumeration");
                resEm.appendChild(element);
                element.setAttribute("value",label );
              }
            }
    
        }
    }

    /**
     * Writes schema for a Java class that follows the isEnumClass pattern and returns at once for
     * any other class. The base type comes from getValue's return type through writeType, and each
     * public static final field of exactly that type becomes an enumeration facet holding the
     * field's value as text; for an int-valued enum, a constant holding 1 gives value "1".
     * Elements here are unprefixed, unlike the xsd: names of the IDL writers.
     */
    private void writeEnumType(QName qName, Class cls)
    throws NoSuchMethodException,
    IllegalAccessException, AxisFault
    {
       if (!isEnumClass(cls)) {
            return;
       }
       Method m = cls.getMethod("getValue", null);
       Class base = m.getReturnType();

       Element simpleType = docHolder.createElement("simpleType");
       writeSchemaElement(qName, simpleType);
       simpleType.setAttribute("name", qName.getLocalPart());

       Element restriction = docHolder.createElement("restriction");
       simpleType.appendChild(restriction);
       // writeType may write the base type's own schema first; for an XSD built-in it just returns
       // the "xsd:" name.
       String baseType = writeType(base, null);
       restriction.setAttribute("base", baseType);

        // Facets follow the order getDeclaredFields reports, which the Java platform does not fix;
        // fields of other types, such as the enum's own instances, are skipped.
        Field fields[] = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            int mod = field.getModifiers();
            if (!Modifier.isPublic(mod) ||
                !Modifier.isStatic(mod) ||
                !Modifier.isFinal(mod) ||
                field.getType() != base) {
                continue;
            }
            Element enumeration = docHolder.createElement("enumeration");
            // get(null) works because only static fields reach this point; a primitive value comes
            // back boxed, so toString prints its number.
            enumeration.setAttribute("value",
                    field.get(null).toString());
            restriction.appendChild(enumeration);
        }
    }



/**
 * Writes a simpleType named name restricting the prefixed type with a totalDigits facet and a
 * fixed fractionDigits facet. With an xsd:decimal base, total 5 and fraction 2, values have at
 * most five digits, at most two of them after the point, such as 123.45. Skipped when the wrapper
 * has a wrapperMap entry.
 */
public void writeFixedPointType(QName wrapper, String name,QName type,int total,int fraction) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {

             Element simpleType = docHolder.createElement("xsd:simpleType");
             writeSchemaElement(wrapper, simpleType);
             simpleType.setAttribute("name", name);


             Element resEm = docHolder.createElement("xsd:restriction");
             simpleType.appendChild(resEm);

            String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
            String prefixedName = prefix + ":" + type.getLocalPart();
             resEm.setAttribute("base", prefixedName);


             Element totalDigits = docHolder.createElement("xsd:totalDigits");
             resEm.appendChild(totalDigits);
      
             String tt=String.valueOf(total);
             totalDigits.setAttribute("value", tt);

             Element  fractionDigits = docHolder.createElement("xsd:fractionDigits");
             resEm.appendChild(fractionDigits);
    
             String ff=String.valueOf(fraction);
             fractionDigits.setAttribute("value", ff);
             fractionDigits.setAttribute("fixed", "true");
             
        }

    }









    /**
     * Every element goes into one xsd:schema child of wsdlTypesElem, the one whose target
     * namespace is the IDL-Mapped one (the last such child if there are several); qName has no
     * influence on the choice. When none exists, one is created with the XSD namespace bound to
     * xsd and an import of the IDL-WSDL namespace, so the first call fixes the schema's header and
     * later calls only append.
     */
    public void writeSchemaElement(QName qName, Element element)
    {
        if (wsdlTypesElem == null) {
            try {
                // writeWsdlTypesElement declares no checked exception; if creation fails anyway,
                // the error is logged and the element is dropped.
                writeWsdlTypesElement();
            } catch (Exception e) {
                log.error(e);
                return;
            }    
        }

        // Find out if we already have the schema element for the
        // IDL-Mapped namespace...if so, use it, if not, we need to add a new one.
        Element schemaElem = null;
             NodeList nl = wsdlTypesElem.getChildNodes(); 
        for (int i=0; i < nl.getLength(); i++) {
            NamedNodeMap attrs = nl.item(i).getAttributes();
            if (attrs != null) {
                for (int n=0; n < attrs.getLength(); n++) {
                    Attr a = (Attr) attrs.item(n);
                    // Matching is on the attribute name as written, so only an unprefixed
                    // targetNamespace attribute counts.
                    if (a.getName().equals("targetNamespace") &&
                        a.getValue().equals("http://www.omg.org/IDL-Mapped/")) {
                        schemaElem = (Element) nl.item(i);
                    }
                }
            }                
        } 

        // Create a new schema element if we didn't find one
        if (schemaElem == null) {
            schemaElem = docHolder.createElement("xsd:schema");
            wsdlTypesElem.appendChild(schemaElem);
            schemaElem.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
            schemaElem.setAttribute("targetNamespace", "http://www.omg.org/IDL-Mapped/");

            // The import element is unprefixed and carries only the namespace, no schemaLocation.
            Element importElem = docHolder.createElement("import");
            schemaElem.appendChild(importElem);
            importElem.setAttribute("namespace", "http://www.omg.org/IDL-WSDL/1.0/");
        }

        // Add the element to the schema

        schemaElem.appendChild(element);

    }


    /**
     * Writes a complexType named name whose single "item" element is optional and repeats up to
     * the bound from gettotalDigits, or without limit when that bound is 0. Skipped when the
     * wrapper has a wrapperMap entry.
     */
    public void writeSequenceType(TypedefDesc defdesc, QName wrapper, String name,QName type) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);





        if (isNew)
            {


                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                complexType.setAttribute("name", name);


                Element complexContent = docHolder.createElement("xsd:complexContent");
                complexType.appendChild(complexContent);
                sequence = docHolder.createElement("xsd:sequence");

                complexContent.appendChild(sequence);


              
                Element element = docHolder.createElement("xsd:element");
                complexType.appendChild(element);
                String tt=String.valueOf(defdesc.gettotalDigits());

               // The bound is compared as text: 0 becomes "unbounded", so an unbounded sequence
               // allows any number of items while a bound of 5 allows at most five.
               if(tt.equalsIgnoreCase("0"))
                   tt="unbounded";
                element.setAttribute("maxOccurs", tt);
                element.setAttribute("minOccurs", "0");
              // When defdesc has a type QName, the item type is the prefixed form of the type
              // argument; otherwise it is tns: plus defdesc's type name. A referenced name whose
              // last segment starts with "_SE_" is pointed at its plain form: type name
              // "M._SE_Point" with package "M" gives tns:M.Point.
              if(defdesc.getTypeQName()!=null){
               String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
               String prefixedName = prefix + ":" + type.getLocalPart();
               element.setAttribute("type", prefixedName);
              }
              else
              {
               element.setAttribute("type", "tns:" +defdesc.gettypeName());


               String itemTypeName=defdesc.gettypeName();
               String itemLocalName=itemTypeName.substring(itemTypeName.lastIndexOf(".")+1);
               if(itemLocalName.startsWith("_SE_"))
               {
                itemLocalName=itemLocalName.substring(4);
                element.setAttribute("type", "tns:" + defdesc.getpackName()+"."+itemLocalName);
               }



              }

                element.setAttribute("name", "item");
                // The item was appended to complexType above; appendChild relocates it, so it ends
                // up only in the sequence.
                sequence.appendChild(element);




        }

    }

   /**
    * The complex type is always named packName._SE_localName; name is used only when itemIsEncoded is set.
    * When itemIsEncoded is set, the item type and arrayType switch to the _SE_ form of the referenced type's
    * last segment.
    */
   public void writeSequenceTypeEncoded(TypedefDesc defdesc, QName wrapper, String name,QName type,boolean itemIsEncoded) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);


        if (isNew)
            {
            
             Element complexType = docHolder.createElement("xsd:complexType");
             writeSchemaElement(wrapper, complexType);
             complexType.setAttribute("name", defdesc.getpackName()+"._SE_"+defdesc.getLocalName());
        
             
            Element  complexContent = docHolder.createElement("xsd:complexContent");
            complexType.appendChild(complexContent);


            Element res = docHolder.createElement("xsd:restriction");
            complexContent.appendChild(res);
            // Restricting SOAP_ENC:Array marks the type as a SOAP-encoded array, which the item
            // element and arrayType attribute below refine.
            res.setAttribute("base", "SOAP_ENC:Array");


            sequence = docHolder.createElement("xsd:sequence");

            res.appendChild(sequence);

            Element element = docHolder.createElement("xsd:element");
            complexType.appendChild(element);
            String tt=String.valueOf(defdesc.gettotalDigits());

               // A bound of 0 becomes "unbounded"; minOccurs is always 0 here, so an empty
               // sequence is valid.
               if(tt.equalsIgnoreCase("0"))
                   tt="unbounded";
            element.setAttribute("maxOccurs", tt);
            element.setAttribute("minOccurs", "0");

             Element attr = docHolder.createElement("xsd:attribute");
             attr.setAttribute("ref", "SOAP_ENC:arrayType");

              if(defdesc.getTypeQName()!=null){
               String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
               String prefixedName = prefix + ":" + type.getLocalPart();
               element.setAttribute("type", prefixedName);
               // arrayType mirrors the item type with "[]" appended, for example "xsd:long[]" for
               // a long item prefixed xsd.
               attr.setAttribute("wsdl:arrayType", prefixedName+"[]");

              }
              else
              {

               element.setAttribute("type", "tns:" +defdesc.gettypeName());
              
               attr.setAttribute("wsdl:arrayType", "tns:" +defdesc.gettypeName()+"[]");

               if(itemIsEncoded)
               {
                   String itemTypeName=defdesc.gettypeName();
                   // Inserts "_SE_" before the last dotted segment: "M.Point" becomes
                   // "M._SE_Point", and a dotless "Point" becomes "_SE_Point"; both the item type
                   // and arrayType are overwritten with it.
                   String encodedItemType=itemTypeName.substring(0,itemTypeName.lastIndexOf(".")+1)+"_SE_"+itemTypeName.substring(itemTypeName.lastIndexOf(".")+1);

                   element.setAttribute("type","tns:" + encodedItemType);
                   attr.setAttribute("wsdl:arrayType", "tns:" + encodedItemType+"[]");

               }
              
              }

              element.setAttribute("name", "item");
              sequence.appendChild(element);
              // The attribute goes after the sequence because XML Schema requires attribute
              // declarations to follow the content model inside a restriction.
              res.appendChild(attr);

            

        }

    }


    /**
     * Writes a simpleType named name restricting the prefixed type, or tns: plus defdesc's type
     * name when type is null. For string and char typedefs a positive gettotalDigits becomes a
     * fixed maxLength facet, so a bound of 20 caps values at 20 characters; a bound of 0 adds no
     * facet. Skipped when the wrapper has a wrapperMap entry.
     */
    public void writeSimpleType(TypedefDesc defdesc, QName wrapper, String name,QName type) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);



        if (isNew)
            {
             Element simpleType = docHolder.createElement("xsd:simpleType");
             writeSchemaElement(wrapper, simpleType);
             simpleType.setAttribute("name", name);


             Element resEm = docHolder.createElement("xsd:restriction");
             simpleType.appendChild(resEm);
              if(type!=null){
               String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
               String prefixedName = prefix + ":" + type.getLocalPart();
               resEm.setAttribute("base", prefixedName);
              }
              else
              {
               resEm.setAttribute("base", "tns:" +defdesc.gettypeName());
              }

              if(defdesc.getTypedeftype().equalsIgnoreCase("string") || defdesc.getTypedeftype().equalsIgnoreCase("char"))
               {
                 if(defdesc.gettotalDigits()>0){
                   String tt=String.valueOf(defdesc.gettotalDigits());
                    Element maxlength = docHolder.createElement("xsd:maxLength");
                    maxlength.setAttribute("value", tt);
                    maxlength.setAttribute("fixed", "true");
                    resEm.appendChild(maxlength);
                 }
               }


            



        }

    }


   /**
    * Makes the given schema qualify local elements but not attributes, then appends an optional
    * element, named as written below and documented by an annotation, whose anonymous complexType
    * requires exactly one repositoryID string and one version string. schema must belong to
    * docHolder's document.
    */
   public void writeSourceIDL(Element schema,String repositoryId )
   {
    schema.setAttribute("elementFormDefault", "qualified");
    schema.setAttribute("attributeFormDefault", "unqualified");

    Element sourceRepositoryID = docHolder.createElement("xsd:element");
    schema.appendChild(sourceRepositoryID);
    sourceRepositoryID.setAttribute("name", "SourseRepositoryID");
    sourceRepositoryID.setAttribute("minOccurs", "0");
    Element annotation = docHolder.createElement("xsd:annotation");
    sourceRepositoryID.appendChild(annotation);
    Element documentation = docHolder.createElement("xsd:documentation");
    // setNodeValue on a Text node sets its character data, giving the same node as createTextNode
    // with that string.
    Text  documentation1 = docHolder.createTextNode("");
    documentation1.setNodeValue("IDL Mapped Repository ID");
    documentation.appendChild(documentation1);
    annotation.appendChild(documentation);
    Element  complexType = docHolder.createElement("xsd:complexType");
    sourceRepositoryID.appendChild(complexType);
    Element  sequence =  docHolder.createElement("xsd:sequence");
    complexType.appendChild(sequence);



    Element element = docHolder.createElement("xsd:element");
    sequence.appendChild(element);
    element.setAttribute("name", "repositoryID");
    element.setAttribute("type", "xsd:string");
    element.setAttribute("maxOccurs", "1");
    element.setAttribute("minOccurs", "1");




    Element element2 = docHolder.createElement("xsd:element");
    sequence.appendChild(element2);
    element2.setAttribute("name", "version");
    element2.setAttribute("type", "xsd:string");
    element2.setAttribute("maxOccurs", "1");
    element2.setAttribute("minOccurs", "1");
  


   }


    /**
     * Writes a complexType named name with one required element per member, in list order. Scalar
     * members take the prefixed member QName or tns: plus the member's type name, and string
     * members are nillable; array and sequence members get an extra complexType as described below
     * and are nillable too. Skipped when the wrapper has a wrapperMap entry; a null member list
     * leaves an empty sequence.
     */
    public void writeStructType(TypedefDesc defdesc, QName wrapper, String name,MemberList memberlist) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }

            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {
                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                complexType.setAttribute("name", name);


                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);



               if(memberlist!=null)
               {
                // memberlist.v holds Member objects, cast one by one as they are read.
                Enumeration e = memberlist.v.elements();
                while (e.hasMoreElements())
                {
                  Member m=(Member) e.nextElement();
                  Element element = docHolder.createElement("xsd:element");
                  complexType.appendChild(element);
                  element.setAttribute("minOccurs", "1");
                  element.setAttribute("maxOccurs", "1");
                  element.setAttribute("name", m.name());
                  // An array or sequence member gets its own complex type named
                  // pack.member_ArrayOf<base>. The base is the type name up to "[", so "long[]"
                  // gives "P.m_ArrayOflong" with items of xsd:long. The type name must contain
                  // "[", or substring throws. An array has exactly its items; a sequence up to its
                  // bound, any number when unbounded.
                  if(m.type_spec.typeSpec() instanceof ArrayTypeSpec || m.type_spec.typeSpec() instanceof SequenceType)
                  {
                    Element complexType2 = docHolder.createElement("xsd:complexType");
                    // The member's array type goes into the same IDL-Mapped schema as the struct,
                    // right after it.
                    writeSchemaElement(wrapper, complexType2);


                    String memberTypeName=m.type_spec.typeName();
                    String itemType=memberTypeName.substring(0,memberTypeName.indexOf("["));

                    complexType2.setAttribute("name", m.pack_name+"."+m.name()+"_ArrayOf"+ itemType );

                    Element complexContent2 = docHolder.createElement("xsd:complexContent");
                    complexType2.appendChild(complexContent2);
                    Element sequence2 = docHolder.createElement("xsd:sequence");
                    complexContent2.appendChild(sequence2);



                    Element element2= docHolder.createElement("xsd:element");
                    complexType2.appendChild(element2);
                    String tt2=String.valueOf(m.type_spec.typeSpec().bound());
                    boolean isSequence = m.type_spec.typeSpec() instanceof SequenceType;
                    element2.setAttribute("maxOccurs", isSequence && tt2.equals("0") ? "unbounded" : tt2);
                    element2.setAttribute("minOccurs", isSequence ? "0" : tt2);
                    element2.setAttribute("name", "item");
                    element2.setAttribute("type", "xsd:" + itemType );
                    sequence2.appendChild(element2);



                    // The member element refers to the array type by the same name built above,
                    // prefixed with tns:.
                    element.setAttribute("type", "tns:" + m.pack_name+"."+m.name()+"_ArrayOf" + itemType );
                     element.setAttribute("nillable", "true");


                  }
                 else
                 {


                  if(m.typeQName!=null){
                     String prefix = namespaces.getCreatePrefix(m.typeQName.getNamespaceURI());
                     String prefixedName = prefix + ":" + m.typeQName.getLocalPart();
                     element.setAttribute("type", prefixedName);
                  }
                 else
                 {
                    element.setAttribute("type","tns:"+  m.gettypeName());
                 }
                   if(m.type_spec.typeSpec() instanceof StringType)
                   {
                     element.setAttribute("nillable", "true");
                   }



                  }


                 // Created under complexType and moved here by appendChild, so each member element
                 // ends up only in the sequence, in member order.
                 sequence.appendChild(element);
                 
                }

               }

    

        }

    }






    /**
     * Calling this for a struct with an array or sequence member has a side effect: it sets the
     * isof_se flag on defdesc and renames the struct to packName._SE_localName. A later struct that
     * contains this one reads the flag through serviceDesc, so the rename only reaches members
     * whose struct was written earlier.
     */
    public void writeStructTypeEncoded(TypedefDesc defdesc, QName wrapper, String name,MemberList memberlist,ServiceDesc serviceDesc) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }

            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {
                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                // The struct starts out named name and is renamed below when a member calls for
                // the _SE_ form; every rename gives the same packName._SE_localName, so several of
                // them agree.
                complexType.setAttribute("name", name);


                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);


             

               if(memberlist!=null)
               {
                Enumeration e = memberlist.v.elements();
                while (e.hasMoreElements())
                {
                  Member m=(Member) e.nextElement();
                  Element element = docHolder.createElement("xsd:element");
                  complexType.appendChild(element);
                  element.setAttribute("minOccurs", "1");
                  element.setAttribute("maxOccurs", "1");
                  element.setAttribute("name", m.name());

                  if(m.type_spec.typeSpec() instanceof ArrayTypeSpec || m.type_spec.typeSpec() instanceof SequenceType)
                  {
                  // Records on the typedef that its encoded form was written, so later structs can
                  // find it through serviceDesc.
                  defdesc.setisof_se(true);

                  complexType.setAttribute("name",defdesc.getpackName()+"._SE_"+defdesc.getLocalName());

                   Element complexType2 = docHolder.createElement("xsd:complexType");
                    writeSchemaElement(wrapper, complexType2);


                    String memberTypeName=m.type_spec.typeName();
                    String itemType=memberTypeName.substring(0,memberTypeName.indexOf("["));

                    // For package "M", local name "S" and member "m" of type "long[]", the array
                    // type is named "M._SE_S.m_ArrayOflong".
                    complexType2.setAttribute("name",defdesc.getpackName()+"._SE_"+defdesc.getLocalName()+"."+m.name()+"_ArrayOf"+itemType);

                    Element complexContent2 = docHolder.createElement("xsd:complexContent");
                    complexType2.appendChild(complexContent2);
                    Element  res2 = docHolder.createElement("xsd:restriction");

                    complexContent2.appendChild(res2);
                    res2.setAttribute("base", "SOAP_ENC:Array");


                    Element  sequence2  = docHolder.createElement("xsd:sequence");
                    res2.appendChild(sequence2);

                    Element element2= docHolder.createElement("xsd:element");

                    // The item count comes from the struct's own gettotalDigits rather than the
                    // member's bound, as in writeStructType, and serves as both minimum and
                    // maximum.
                    String tt2=String.valueOf(defdesc.gettotalDigits());
                    element2.setAttribute("maxOccurs", tt2);
                    element2.setAttribute("minOccurs", tt2);
                    element2.setAttribute("name", "item");
                    element2.setAttribute("type", "xsd:" + itemType );
                    sequence2.appendChild(element2);

                    element.setAttribute("type", "tns:" + defdesc.getpackName()+"._SE_"+defdesc.getLocalName()+"."+m.name()+"_ArrayOf"+itemType );
                     element.setAttribute("nillable", "true");
                       org.w3c.dom.Element  attr2 = docHolder.createElement("xsd:attribute");

                       attr2.setAttribute("ref", "SOAP_ENC:arrayType");

                     // arrayType lists the XSD item type with "[]", such as "xsd:long[]", and is
                     // added after the sequence as XML Schema requires.
                     attr2.setAttribute("wsdl:arrayType", "xsd:" +itemType+"[]");
                     res2.appendChild(attr2);


                  }

                 else
                 {


                  if(m.typeQName!=null){
                     String prefix = namespaces.getCreatePrefix(m.typeQName.getNamespaceURI());
                     String prefixedName = prefix + ":" + m.typeQName.getLocalPart();
                     element.setAttribute("type", prefixedName);
                  }
                 else
                 {
                    element.setAttribute("type","tns:"+  m.gettypeName());
                 }
                   if(m.type_spec.typeSpec() instanceof StringType)
                   {
                     element.setAttribute("nillable", "true");
                   }
                 }

                  // An alias member whose type text ends in "[]" also forces the encoded names:
                  // the struct is renamed and the member refers to packName._SE_ plus the last
                  // segment of its type name, so member type "M.LongSeq" in a struct of package
                  // "M" gives tns:M._SE_LongSeq. The package used is the struct's, not the
                  // member's.
                  if (m.type_spec.typeSpec() instanceof AliasTypeSpec )
                       {
                        if(m.type_spec.toString().endsWith("[]"))
                        {
                         complexType.setAttribute("name",defdesc.getpackName()+"._SE_"+defdesc.getLocalName());
                         element.setAttribute("type", "tns:" +defdesc.getpackName()+ "._SE_" + m.gettypeName().substring(m.gettypeName().lastIndexOf(".")+1));
                         }


                       }

                 // A struct-typed member is looked up among serviceDesc's typedefs by
                 // case-insensitive name, and the first match's flag decides. Only typedefs
                 // already flagged by an earlier call of this method switch the member to its _SE_
                 // name; the check runs after the branches above, so it can replace the type set
                 // there.
                 if(m.type_spec.typeSpec() instanceof ConstrTypeSpec)
                 {
                          if( ((ConstrTypeSpec) m.type_spec.typeSpec()).c_type_spec.declaration() instanceof StructType )
                          {


                              boolean memberIsEncoded=false;

                              ArrayList typedefs1 = serviceDesc.gettypedefs();
                              Iterator i1 = typedefs1.iterator();
                              while (i1.hasNext())
                              {
                                TypedefDesc thistypedef1 = (TypedefDesc) i1.next();
                                if(thistypedef1.getName() .equalsIgnoreCase(m.type_spec.toString()))
                                {

                                   memberIsEncoded=thistypedef1.getisof_se();
                                  break;

                                }

                               }

                         if(memberIsEncoded)
                         {
                          complexType.setAttribute("name",defdesc.getpackName()+"._SE_"+defdesc.getLocalName());
                          element.setAttribute("type", "tns:" +defdesc.getpackName()+ "._SE_" + m.gettypeName().substring(m.gettypeName().lastIndexOf(".")+1));
                         }
                    }
                 }




                 // Moved from complexType into the sequence, keeping member order.
                 sequence.appendChild(element);

                }

               }



        }

    }








    /**
     * Since arrays can exist at multiple levels we have to differentiate
     * between the QName that is passed in from the client (i.e. our typeQName) 
     * and the QName associated with this level.
     */
    public String writeType(Class javaType, QName typeQName) throws AxisFault
    {
        // Get a qname if there wasn't one specified.
        if (typeQName == null || 
            Constants.equals(Constants.SOAP_ARRAY, typeQName)) {
            // Arrays come through here once with the caller's QName and again for each component
            // level, so a null or generic soapenc:Array QName is replaced by the class-derived
            // one.
            typeQName = getTypeQName(javaType);
        }

        // If this is a schema/soap built-in, return immediately
        if (Constants.isSchemaXSD(typeQName.getNamespaceURI())) {
            // Built-ins return at once with the literal "xsd:" or "soapenc:" prefix rather than
            // one from namespaces, and no schema or namespace declaration is written for them.
            return "xsd:" + typeQName.getLocalPart();
        }
        if (Constants.isSOAP_ENC(typeQName.getNamespaceURI()) && 
            !"Array".equals(typeQName.getLocalPart())) {
            return "soapenc:" + typeQName.getLocalPart();
        }

        // Get the serializer
        Serializer ser = null;
        SerializerFactory serializer = null;
        // tm is preferred; defaultTM is asked only when tm is null, not when tm merely has no
        // serializer for the class.
        if (tm != null) {
            serializer = (SerializerFactory) tm.getSerializer(javaType);
        } else {
            serializer = (SerializerFactory) defaultTM.getSerializer(javaType);
        }
        // Without a registered serializer the class must pass isBeanCompatible, which logs why it
        // failed; the null result makes writeTypeAsElement drop the element and writeTypeForPart
        // fall back to xsd:anyType.
        if (serializer == null) {
            // Check bean compatibility
            if (!isBeanCompatible(javaType, true)) return null;

            serializer = new BeanSerializerFactory(javaType, typeQName);
        }

        // Get the actual Serializer instance and start building the Schema element
        if (serializer != null)
            ser = (Serializer) serializer.getSerializerAs("Axis SAX Mechanism");

        // The serializer is requested for the Axis SAX mechanism; a factory that supplies none
        // ends the write with an AxisFault naming the class.
        if(ser == null){
            throw new AxisFault(Messages.getMessage("NoSerializer00", javaType.getName()));
        }
        // Make sure the namespace is written
        writeTypeNamespace(javaType, typeQName);

        // If this is an array, see if we can write an sequence entry now
        String componentTypeName = null;
        Class componentType = null;
        // Components are written first by recursion, so their schema comes before the array's. For
        // int[][] the loop strips both levels, dimString becomes "[][]", and with int mapped to
        // xsd:int the component name is "xsd:int[][]".
        if (javaType.isArray()) {
            String dimString = "[]";
            componentType = javaType.getComponentType();
            // Create dimensional string for multi-dimensional arrays
            if (componentType.isArray()) {
                while (componentType.isArray()) {
                    dimString += "[]";
                    componentType = componentType.getComponentType();
                }
            }
            // Specify the component type
            componentTypeName = writeType(componentType) + dimString;
        }

        // TODO: what happens if 2 types with the same local name but 
        // different namespaces are added??  

        // Create the Element Declaration (be careful about bad QNames)
        String prefix = namespaces.getCreatePrefix(typeQName.getNamespaceURI());
        String prefixedName = prefix + ":" + typeQName.getLocalPart();

        // Don't generate the schema if we have seen this type before
        if (!addToTypesList(typeQName)) {
            // Returning the prefixed name for a type already recorded, or one with a built-in
            // prefix, lets callers refer to it without writing it again.
            return prefixedName;
        }

        // Otherwise, write out the type based on the qname and class info
        if (javaType.isArray()) {
            // Arrays become a complexType restricting soapenc:Array whose arrayType attribute
            // carries the component name built above; these elements are unprefixed.
            Element complexType = docHolder.createElement("complexType");
            writeSchemaElement(typeQName, complexType);

            complexType.setAttribute("name", typeQName.getLocalPart());

            Element complexContent = docHolder.createElement("complexContent");
            complexType.appendChild(complexContent);

            Element restriction = docHolder.createElement("restriction");
            complexContent.appendChild(restriction);
            restriction.setAttribute("base", "soapenc:Array");

            Element attribute = docHolder.createElement("attribute");
            restriction.appendChild(attribute);
            attribute.setAttribute("ref", "soapenc:arrayType");
            attribute.setAttribute("wsdl:arrayType", componentTypeName);
        }
        else {
            // If this is an enum, write out the schema.
            try {
                // Among non-array classes only enumerations get schema here; for any other class
                // just the name is recorded and returned.
                if (isEnumClass(javaType)) {
                    writeEnumType(typeQName, javaType);
                }
            } catch (Exception e) {
                // Reflection failures while reading the enum constants are wrapped in an AxisFault
                // that keeps the cause.
                throw new AxisFault(Messages.getMessage("writeSchemaProblem00", javaType.getName()), e);
            }
        }

        return prefixedName;
    }

    public String writeType(Class javaType) throws AxisFault {
        return writeType(javaType, null);
    }


    /**
     * write a type out as a schema element
     *
     * NOTE : The assumption is that it is NOT a schema/soap build in
     */
    private QName writeTypeAsElement(Class javaType, QName typeQName) 
            throws AxisFault {
        // Get a qname if there wasn't one specified.
        if (typeQName == null || 
            Constants.equals(Constants.SOAP_ARRAY, typeQName)) {
            // Resolves the QName as writeType does, then declares its namespace;
            // writeTypeNamespace returns the QName unchanged because it is already non-null here.
            typeQName = getTypeQName(javaType);
        }

        // Make sure the namespace is written
        QName elemQName = writeTypeNamespace(javaType, typeQName);

        // Write the type (or return existing type)
        String elemType = writeType(javaType, typeQName);

        if (elemType != null) {


            // The declaration reuses the type's QName as its element name and is nillable unless
            // isNullable rules it out; when createElementDecl returns null for a name already
            // declared, nothing is appended but the QName is still returned.
            Element element = createElementDecl(typeQName, elemType, isNullable(javaType));
            
            if (element != null) {
                // Add this element to the schema
                writeSchemaElement(elemQName, element);
            }
        } else {
             // A type writeType could not handle yields null, so writeElementForPart reports no
             // element.
             typeQName = null;
        }

        return typeQName;
    }

    /**
     * Write a part element.
     */
    public QName writeTypeForPart(Class javaType, QName type)
            throws AxisFault {
        // Don't need to write any types for void (this happens
        // with void methods)
        if (javaType.getName().equals("void")) return null;

        // If this is a holder class, get the held type
        if ((holderClass == null 
             ? (holderClass = loadClass("javax.xml.rpc.holders.Holder"))
             : holderClass).isAssignableFrom(javaType)) {
            // Holders are unwrapped to their held type as in writeElementForPart. Unlike that
            // method, built-in XSD and SOAP types are not filtered out first; writeType returns
            // their name without writing schema, and the QName comes back as is.
            javaType = JavaUtils.getHolderValueType(javaType);
        }

        // Get a qname if there wasn't one specified.
        if (type == null ||
            (Constants.isSOAP_ENC(type.getNamespaceURI()) && 
             "Array".equals(type.getLocalPart()))) {
            type = getTypeQName(javaType);
            if(type == null){
                throw new AxisFault("Class:"+ javaType.getName() );
            }
        }

        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        String elementType = writeType(javaType, type);
        // A class that writeType cannot describe is declared as xsd:anyType instead of failing.
        if (elementType == null) {
          type = Constants.XSD_ANYTYPE;
        }
        return type;
    }

    /* 
     * Check to see if the wsdl about this namespace has been written.
     * If not, add it.
     */
    private void writeTypeNamespace(QName qName)
    {
    	// Ensure that the wsdl has the namespace of the referenced qname.
	    if (qName != null) {
		// getPrefix returns null when the definition has no prefix for the namespace yet; only
		// then is the prefix from namespaces declared, so an existing declaration is left as it
		// is. A null QName is ignored.
		String pref = def.getPrefix(qName.getNamespaceURI());
		if (pref == null) {
			def.addNamespace(namespaces.getCreatePrefix(qName.getNamespaceURI()), qName.getNamespaceURI());
		}
	    }
    }

    /* 
     * Get the type qname if the first parameter is null.
     * Check to see if the wsdl about this namespace has been written.
     * If not, add it.
     */
    private QName writeTypeNamespace(Class javaType, QName qName)
    {
	    if (qName == null) {
	    	// With a null QName the class-derived one is used, and the QName actually used is
	    	// returned so callers can reuse it.
	    	qName = getTypeQName(javaType);
	    }
	    writeTypeNamespace(qName);

	    return qName;
	}


/**
 * Writes a complexType named name holding two required elements, "definition" of xsd:anyURI and
 * "typename" of xsd:string. Skipped when the wrapper has a wrapperMap entry; writeAnyType calls it
 * with the name CORBA.Typecode.
 */
public void writeTypecodeType(TypedefDesc defdesc, QName wrapper, String name) throws AxisFault
    {
            if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
            writeTypeNamespace(wrapper);
        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {
                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                complexType.setAttribute("name", name);


                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);


                Element element = docHolder.createElement("xsd:element");
                complexType.appendChild(element);
                element.setAttribute("minOccurs", "1");
                element.setAttribute("maxOccurs", "1");
                element.setAttribute("name", "definition");
                element.setAttribute("type", "xsd:anyURI");
                sequence.appendChild(element);

                Element element2 = docHolder.createElement("xsd:element");
                complexType.appendChild(element2);
                element2.setAttribute("minOccurs", "1");
                element2.setAttribute("maxOccurs", "1");
                element2.setAttribute("name", "typename");
                element2.setAttribute("type", "xsd:string");
                sequence.appendChild(element2);
              

        }

    }




    /**
     * Writes a complexType named name whose sequence holds a "discriminator" element followed by
     * an xsd:choice with one optional element per case of the switch body, in vector order. Only
     * one case element can appear in an instance. Skipped when the wrapper has a wrapperMap entry;
     * a null switch body leaves the choice empty.
     */
    public void writeUnionType(TypedefDesc defdesc, QName wrapper, String name) throws AxisFault
    {
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        writeTypeNamespace(wrapper);

        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);

        if (isNew)
            {
                Element complexType = docHolder.createElement("xsd:complexType");
                writeSchemaElement(wrapper, complexType);
                complexType.setAttribute("name", name);


                sequence = docHolder.createElement("xsd:sequence");
                complexType.appendChild(sequence);
                Element ell = docHolder.createElement("xsd:element");
                // No minOccurs or maxOccurs is set, so the XML Schema default of exactly one
                // applies to the discriminator.
                ell.setAttribute("name","discriminator");

                // The discriminator type is defdesc's prefixed type QName when present, otherwise
                // tns: plus its type name.
                if(defdesc.getTypeQName()!=null){
                  String prefix1 = namespaces.getCreatePrefix(defdesc.getTypeQName().getNamespaceURI());
                  String prefixedName1 = prefix1 + ":" +defdesc.getTypeQName().getLocalPart() ;
                 ell.setAttribute("type", prefixedName1);
                }
                else
                {
                 ell.setAttribute("type", "tns:" +defdesc.gettypeName());
                }

                sequence.appendChild(ell);
                Element choice = docHolder.createElement("xsd:choice");
                sequence.appendChild(choice);

               SwitchBody switchbody = defdesc.getSwitchBody();
               if(switchbody!=null)
               {
                 // caseListVector holds Case objects; each one's element_spec supplies the element
                 // name through d and the type test through t.
                 Enumeration e = switchbody.caseListVector.elements();
                 while (e.hasMoreElements())
                 {
                  Case c=(Case) e.nextElement();
               


                 Element element = docHolder.createElement("xsd:element");
                 complexType.appendChild(element);
                 element.setAttribute("minOccurs", "0");
                 element.setAttribute("maxOccurs", "1");
                 element.setAttribute("name", c.element_spec.d.name());
                 // String-typed cases are nillable, as string members are in the struct writers.
                 if(c.element_spec.t instanceof StringType)
                   {
                     element.setAttribute("nillable", "true");
                   }


                 if(c.typeQName!=null){

                   String prefix = namespaces.getCreatePrefix(c.typeQName.getNamespaceURI());
                   String prefixedName = prefix + ":" + c.typeQName.getLocalPart() ;

                   element.setAttribute("type", prefixedName);
                }
                 else
                 {
                   element.setAttribute("type", "tns:" + c.gettypeName());
                 }

                // Created under complexType and moved into the choice here, since appendChild
                // relocates the node.
                choice.appendChild(element);      
                }

              }

        }

    }


    /**
     * Write a wrapper for a part using the given QName.
     * If a wrapper has not been created for this qName, one 
     * is created using the wrapperName and QName.
     * In either case, add an element to the wrapper
     * with the given name and type QName.
     */
    public boolean writeWrapperForPart(QName wrapper, 
                                       String wrapperName,
                                       QName type)
            throws AxisFault {
        // On first use of a wrapper QName, writes an unprefixed element named after its local part
        // containing a complexType named wrapperName with a sequence, and records that sequence in
        // wrapperMap. Each call then appends a child element named wrapperName of the prefixed
        // type, so two calls with the same wrapper give one wrapper element with two children.
        // Returns true only for the call that created the wrapper.
        if (wsdlTypesElem == null) {
            writeWsdlTypesElement();
        }
        writeTypeNamespace(wrapper);

        // Get the sequence already written for this wrapper, if any.
        Element sequence = (Element) wrapperMap.get(wrapper);
        boolean isNew=(sequence==null);
        if (isNew)
            {
                Element wrapperElement = docHolder.createElement("element");
                writeSchemaElement(wrapper, wrapperElement);
                wrapperElement.setAttribute("name", wrapper.getLocalPart());

                Element complexType = docHolder.createElement("complexType");
                complexType.setAttribute("name", wrapperName);
                wrapperElement.appendChild(complexType);
                sequence = docHolder.createElement("sequence");
                complexType.appendChild(sequence);
                // From here on, every IDL write method treats this wrapper as written and skips
                // it.
                wrapperMap.put(wrapper, sequence);
            }

        // Add an element to the complex type wrapper.
        Element childElem = docHolder.createElement("element");
        childElem.setAttribute("name", wrapperName);
        // getCreatePrefix may register the type's namespace with namespaces if it has no prefix
        // yet.
        String prefix = namespaces.getCreatePrefix(type.getNamespaceURI());
        String prefixedName = prefix + ":" + type.getLocalPart();
        childElem.setAttribute("type", prefixedName);
        sequence.appendChild(childElem);
        return isNew;
    }

    /**
     * Create the wsdl:types DOM element.
     */
    private void writeWsdlTypesElement()
    {
        // Creates the element in the WSDL namespace with prefix wsdl but does not attach it to
        // docHolder; it stays detached until insertTypesFragment imports it into the target
        // document. Later calls change nothing.
        if (wsdlTypesElem == null) {
            wsdlTypesElem =
                    docHolder.createElementNS("http://schemas.xmlsoap.org/wsdl/", "types");
            wsdlTypesElem.setPrefix("wsdl");
        }
    }

      /**
       * Writes the repository id given and a version of "1.0". The CORBA prefix must be declared in
       * the output for these names to resolve.
       */
      public void writeDocumentation(Element parent ,String repositoryId)
      {
          // The wsdl prefix, like CORBA, is only part of the element name, since createElement
          // binds no namespace URI; parent must belong to docHolder's document.
          Element documentation = docHolder.createElement("wsdl:documentation");
          parent.appendChild(documentation);

          Element sourceRepositoryID= docHolder.createElement("CORBA:SourceRepositoryID");
          documentation.appendChild(sourceRepositoryID);

          Element repositoryID = docHolder.createElement("CORBA:repositoryID");
          Element version = docHolder.createElement("CORBA:version");
          sourceRepositoryID.appendChild(repositoryID);
          sourceRepositoryID.appendChild(version);

          Text  documentation1 = docHolder.createTextNode("");
          // The repository id becomes the text of repositoryID and the fixed string "1.0" the text
          // of version, so the id precedes the version inside SourceRepositoryID.
          documentation1.setNodeValue(repositoryId);
          repositoryID.appendChild(documentation1);

          Text  documentation2 = docHolder.createTextNode("");
          documentation2.setNodeValue("1.0");
          version.appendChild(documentation2);


      }





}
