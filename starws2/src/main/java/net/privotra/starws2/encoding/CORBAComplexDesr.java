package net.privotra.starws2.encoding;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.CORBA.ComplexType;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.utils.Messages;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects a ComplexType. Each child's value is added in document order, and the text content of
 * an element without children becomes its value.
 */
public class CORBAComplexDesr extends DeserializerImpl 
{

	ComplexType CORBAValue;
	StringBuffer buffer = new StringBuffer();
	DeserializerImpl currentHandler = null;
	boolean isInit = false;

	public CORBAComplexDesr(){
		CORBAValue = new ComplexType();
		// Children without xsi:type get the corba QName, so nested elements are looked up as CORBA
		// complex types.
		setDefaultType(new QName("http://www.omg.org/IDL-Mapped/", "corba"));
	} 

	public void characters (char [] chars, int start, int end) throws SAXException 
	{
		// The third argument is a length, as SAX defines it.
		buffer.append(chars, start, end);
	}


	public void onEndChild(String namespace, String localName, DeserializationContext context) throws SAXException 
	{
		// Relies on onStartChild having set currentHandler for this child.
		CORBAValue.add(currentHandler.getValue());
	}

	public void onEndElement(String namespace, String localName, DeserializationContext context) throws SAXException 
	{
		if(isNil || CORBAValue == null){
			value = null;
			return;
		}
		
		// Text is stored only when non-empty and the element has no children, so the whitespace
		// between children is not taken as a value.
		if(!CORBAValue.hasChilds() && buffer.toString().length() > 0)
			CORBAValue.setValue(buffer.toString());
		
		value = CORBAValue;
	}
	
	public SOAPHandler onStartChild(String namespace, String localName,
            String prefix, Attributes attributes, DeserializationContext context)
            throws SAXException
    {
		QName type =
		context.getTypeFromAttributes(namespace, localName, attributes);
		if (type == null) {
			type = defaultType;
			// Fallback order: xsi:type, then defaultType, then xsd:string.
			if(type == null) type = Constants.XSD_STRING;
		}
	
		if (log.isDebugEnabled()) {
			log.debug(Messages.getMessage("gotType00", "Deser", "" + type));
		}
		if (type != null) {
			// Every type in the IDL-Mapped namespace is reduced to defaultType, so they all share
			// one deserializer lookup.
			if(type.getNamespaceURI().equals("http://www.omg.org/IDL-Mapped/"))
				type = defaultType;
			Deserializer dser = context.getDeserializerForType(type);
			if (dser == null) {
				throw new SAXException(Messages.getMessage("noDeser00", "" + type));
			} else {
				currentHandler = (DeserializerImpl)dser;
			}
		}
		return currentHandler;
		
	}
	
	public void onStartElement(String namespace, String localName,
	            String prefix, Attributes attributes, DeserializationContext context)
	            throws SAXException
	  {
		
	  }
	
	/**
	 * Clears the text buffer and the flags so the instance can take another element; the
	 * ComplexType is reinitialised through init().
	 */
	public void reset()
	{
		CORBAValue.init();
		buffer.setLength(0);
		isNil = false;
		isEnded = false;
	}
}
