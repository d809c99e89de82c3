package net.privotra.starws2.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.utils.Messages;
import org.apache.commons.logging.Log;

/**
 * Type mapping that claims any QName in the IDL-Mapped namespace and the ComplexType class, and
 * answers null for everything else.
 */
public class CORBATypeMappingImpl implements TypeMapping
{
	private Class complexType = null;
	private CORBAComplexDeserFactory deserFactory;
	private CORBAComplexSerFactory serFactory;
	private QName xmlType;
	private boolean doAutoTypes = false;
	
	protected static Log log =
        LogFactory.getLog(CORBATypeMappingImpl.class.getName());

	public CORBATypeMappingImpl()
	{
		deserFactory = new CORBAComplexDeserFactory();
		serFactory = new CORBAComplexSerFactory();
		xmlType = new QName("http://www.omg.org/IDL-Mapped/", "corba");
		// The ComplexType class is resolved once into a static cache. If it cannot be found,
		// NoClassDefFoundError is thrown.
		complexType = complexTypeClass == null ? (complexTypeClass = classForName("net.privotra.starws2.encoding.CORBA.ComplexType")): complexTypeClass;
	}

	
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
		// Matches on namespace only. The local part is ignored, so every IDL-Mapped QName maps to
		// ComplexType.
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
		// Passes a null javaType, so only the namespace test can match.
		return getDeserializer(null, xmlType);
	}

	public DeserializerFactory getDeserializer(Class javaType, QName xmlType) throws JAXRPCException
	{
		DeserializerFactory df = null;
	
		// xmlType must be non-null here, unlike in getSerializer.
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
		return getSerializer(javaType, null);
	}

	public SerializerFactory getSerializer(Class javaType, QName xmlType) throws JAXRPCException
	{
		
		// Either a namespace match or the exact ComplexType class is enough.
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

	/**
	 * Returns null, not an empty array.
	 */
	public String[] getSupportedEncodings()
	{
		return null;
	}

	 public QName getTypeQName(Class javaType)
	  {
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
       // Walks the class, its direct interfaces, then the superclass chain. Since only ComplexType
       // itself maps, a subclass resolves through its superclass.
       QName ret = null;
       while (javaType != null) {
           ret = getTypeQName(javaType);
           if (ret != null) return ret;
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
    	 SerializerFactory sf=null;
    	 // A null xmlType always yields the corba QName, whatever javaType is.
    	 if (xmlType==null) {
 			return this.xmlType;
    	 }

		 if (javaType == complexType) {
 			return xmlType;
		 } else if (xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI())) {
 			return xmlType;
		 }
		 return null;
     }

   
     /**
      * Registration stores nothing, so this mapping's answers never change. register still rejects
      * a call with both factories null.
      */
     protected void internalRegister(Class javaType, QName xmlType,
             SerializerFactory sf, DeserializerFactory dsf)
                throws JAXRPCException
     {
     }

     public boolean isRegistered(Class javaType, QName xmlType)
     {
    	// xmlType must be non-null; both the class and the namespace have to match.
    	if(javaType == complexType && xmlType.getNamespaceURI().equals(this.xmlType.getNamespaceURI()))
    		return true;
    	return false;
     }
     
     public void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory dsf) throws JAXRPCException
     {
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
    	 return new Class[] {complexType};
     }

     private static Class complexTypeClass;
}
