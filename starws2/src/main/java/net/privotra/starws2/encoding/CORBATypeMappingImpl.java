/*
 * Type mapping that ties each QName in the IDL-Mapped namespace to the ComplexType class, and
 * back, and answers with the CORBA serializer and deserializer factories for them. Lookups compare
 * only the namespace, so a QName with any local part in that namespace resolves to ComplexType.
 * Registration and removal keep nothing, so its answers are fixed. The static join puts an
 * instance into a registry's SOAP encoding mapping, and the chain-aware variants pass some lookups
 * on to the superclass.
 */
package net.privotra.starws2.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.Constants;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.TypeMappingDelegate;
import org.apache.axis.encoding.TypeMappingRegistryImpl;
import org.apache.axis.utils.Messages;
import org.apache.commons.logging.Log;

public class CORBATypeMappingImpl extends org.apache.axis.encoding.TypeMappingImpl implements TypeMapping
{
	private Class complexType = null;
	/**
	 * One factory of each kind is shared by all lookups on this mapping; each factory makes a new
	 * serializer or deserializer per request.
	 */
	private CORBAComplexDeserFactory deserFactory;
	private CORBAComplexSerFactory serFactory;
	/**
	 * Lookups compare only this QName's namespace; the full QName is the default answer.
	 */
	private QName xmlType;
	private boolean doAutoTypes = false;
	
	protected static Log log =
        LogFactory.getLog(CORBATypeMappingImpl.class.getName());

	public CORBATypeMappingImpl()
	{
		deserFactory = new CORBAComplexDeserFactory();
		serFactory = new CORBAComplexSerFactory();
		xmlType = new QName("http://www.omg.org/IDL-Mapped/", "corba");
		// The class is loaded on the first construction and cached in the static complexTypeClass
		// for later instances.
		complexType = complexTypeClass == null ? (complexTypeClass = classForName("net.privotra.starws2.encoding.CORBA.ComplexType")): complexTypeClass;
	}

	
    /**
     * A missing class becomes a NoClassDefFoundError, so constructing the mapping fails at once if
     * ComplexType cannot be loaded.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	public Class getClassForQName(QName xmlType) 
	{
		if(xmlType == null)
			return null;
		if(xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI()))
		{
			return complexType;
		}
		return null;
	}

	public TypeMapping getDelegate()
	{
		return null;
	}

	public DeserializerFactory getDeserializer(QName xmlType) throws JAXRPCException
	{
		// javaType is null here, so only the namespace test can match.
		return getDeserializer(null, xmlType);
	}

	public DeserializerFactory getDeserializer(Class javaType, QName xmlType) throws JAXRPCException
	{
	
		// xmlType must be non-null here; the three-argument form checks this first. A match on the
		// namespace is tried before the class.
		if(xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI()))
		{
			return deserFactory;
		}
		if(javaType == this.complexType)
		{
			return deserFactory;
		}
		return null;
	
		
	}

	public SerializerFactory getSerializer(Class javaType) throws JAXRPCException
	{
		// With a null xmlType, only the class test can match.
		return getSerializer(javaType, null);
	}

	public SerializerFactory getSerializer(Class javaType, QName xmlType) throws JAXRPCException
	{
		
		if(xmlType != null && xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI()))
		{
			return serFactory;
		}
		if(javaType == this.complexType)
		{
			return serFactory;
		}	
		return null;
	}

	public String[] getSupportedEncodings()
	{
		return null;
	}

	 public QName getTypeQName(Class javaType)
	  {
		  // Needs an exact class match; subclasses are found through getTypeQNameRecursive.
		  if (javaType == complexType) {
	             return xmlType;
		  }
		  return null;
	  }
	 
   /**
    * Search this TypeMapping's class hierarchy for a suitable TypeQName
    * @param javaType the java class whose TypeQName we want.
    * @return returns the xml QName to which the given javaType is mapped.
    */
    public QName getTypeQNameRecursive(Class javaType) {
       QName ret = null;
       while (javaType != null) {
           ret = getTypeQName(javaType);
           if (ret != null) return ret;
           // Checks the direct interfaces of each class in the chain, then moves to its
           // superclass, so a subclass of ComplexType gets the corba QName. Interfaces extended by
           // those interfaces are not visited.
           Class[] interfaces = javaType.getInterfaces();
           if (interfaces != null) {
               for(int i=0; i<interfaces.length; i++) {
                   Class iface = interfaces[i];
                   ret = getTypeQName(iface);
                   if (ret != null) return ret;
               }
           }
           javaType = javaType.getSuperclass();
       }
       return null;
    }

     public QName getXMLType(Class javaType, QName xmlType) throws JAXRPCException
     {		 
    	 // A null xmlType yields the corba QName whatever the class is.
    	 if (xmlType==null) {
 			return this.xmlType;
    	 }

		 // The given QName comes back unchanged when the class is ComplexType or the QName is in
		 // the namespace, e.g. (ComplexType, {urn:x}Foo) gives {urn:x}Foo.
		 if (javaType == complexType) {
 			return xmlType;
		 } else if (xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI())) {
 			return xmlType;
		 }
		 return null;
     }

   
     /**
      * Stores nothing.
      */
     protected void internalRegister(Class javaType, QName xmlType,
             SerializerFactory sf, DeserializerFactory dsf)
                throws JAXRPCException
     {
     }

     public boolean isRegistered(Class javaType, QName xmlType)
     {
    	// xmlType is read only when javaType is ComplexType; true needs both the class and the
    	// namespace to match.
    	if(javaType == complexType && xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI()))
    		return true;
    	return false;
     }
     
     public void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory dsf) throws JAXRPCException
     {
    	 // At least one factory is required; otherwise a JAXRPCException is thrown.
    	 if (sf==null && dsf==null) {
    		 throw new JAXRPCException(Messages.getMessage("badSerFac"));
    	 }
    	 this.internalRegister(javaType,xmlType,sf,dsf);
     }

     public void removeDeserializer(Class javaType, QName xmlType) throws JAXRPCException
     {
     }

     public void removeSerializer(Class javaType, QName xmlType) throws JAXRPCException
     {
     }

     public void setDelegate(TypeMapping delegate)
     {

     }

     public void setDoAutoTypes(boolean doAutoTypes)
     {
    	this.doAutoTypes = doAutoTypes; 
     }

     
     public void setSupportedEncodings(String[] namespaceURIs)
     {
     }
     
     public QName getXMLType(Class javaType, QName xmlType, boolean encoded) throws JAXRPCException
     {
    	 // First in Axis 1.4's chain, it answers only for its own class and namespace.
    	 if (javaType != complexType && (xmlType == null || !xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI())))
    		 return null;
    	 return getXMLType(javaType, xmlType);
     }

     public QName getTypeQNameExact(Class javaType)
     {
    	 return getTypeQName(javaType);
     }

     public Class getClassForQName(QName xmlType, Class javaType)
     {
    	 return getClassForQName(xmlType);
     }

     public Class[] getAllClasses()
     {
    	 // ComplexType is the only class this mapping knows.
    	 return new Class[] {complexType};
     }

     // Axis 1.4 asks a mapping in its chain through these three; they answer as the methods above,
     // and hand what they do not know on along the chain.
     public Class getClassForQName(QName xmlType, Class javaType, TypeMappingDelegate next)
     {
    	 Class result = getClassForQName(xmlType);
    	 // A QName outside the namespace is looked up through the superclass along the chain.
    	 return result != null ? result : super.getClassForQName(xmlType, javaType, next);
     }

     public DeserializerFactory getDeserializer(Class javaType, QName xmlType, TypeMappingDelegate start) throws JAXRPCException
     {
    	 // A null xmlType gives null instead of reaching the two-argument form, which needs a
    	 // non-null xmlType.
    	 return xmlType == null ? null : getDeserializer(javaType, xmlType);
     }

     public QName getTypeQName(Class javaType, TypeMappingDelegate next)
     {
    	 QName result = getTypeQName(javaType);
    	 return result != null ? result : super.getTypeQName(javaType, next);
     }

     /**
      * Puts a CORBATypeMappingImpl first in the SOAP encoding chain of the registry, once, so the
      * IDL-Mapped types and the ComplexType class are serialized by the CORBA encoding.
      */
     public static synchronized void join(javax.xml.rpc.encoding.TypeMappingRegistry tmr)
     {
    	 // contains compares with equals, so a registry that is already recorded is not registered
    	 // again. Recorded registries stay referenced by the static list.
    	 if (!joined.contains(tmr))
    	 {
    		 // Registers, under the SOAP 1.1 encoding URI, the default mapping of a new registry
    		 // built on a new CORBATypeMappingImpl.
    		 tmr.register(Constants.URI_SOAP11_ENC, new TypeMappingRegistryImpl(new CORBATypeMappingImpl()).getDefaultTypeMapping());
    		 joined.add(tmr);
    	 }
     }

     /**
      * Registries already joined. It is read and changed only inside the synchronized join.
      */
     private static java.util.Vector joined = new java.util.Vector();

     /**
      * Static cache for the loaded ComplexType class, shared by all instances.
      */
     private static Class complexTypeClass;
}
