package net.privotra.starws2.encoding;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.java.ArrayBaseType;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.utils.Messages;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Rebuilds an array from the child elements, then wraps it in a new instance of the class named at
 * construction, which must implement ArrayBaseType and have a no-arg constructor.
 */
public class ArrayBaseTypeDes extends DeserializerImpl
{
	Class arrayBaseClass;
	ArrayList arrayValue = new ArrayList();
	DeserializerImpl currentHandler = null;
	
	public ArrayBaseTypeDes(String className)
	{
		arrayBaseClass = null;
		// If the class cannot be loaded, arrayBaseClass stays null and onEndElement leaves value
		// unset.
		try{arrayBaseClass = Class.forName(className); }
		catch(Exception e){}
	}

	

	public void onEndChild(String namespace, String localName, DeserializationContext context) throws SAXException 
	{
    	// Adds the value of the handler most recently returned by onStartChild, so items keep
    	// document order. A child for which onStartChild found no type adds nothing.
    	if(currentHandler != null)
    	{
	    	 arrayValue.add(currentHandler.getValue());
	    	 currentHandler = null;
	    }
	}
	
	
	public void onEndElement(String namespace, String localName, DeserializationContext context) 
	throws SAXException 
	{
		Object realValue = null;
		
		// With no children, value is left unset.
		if(arrayValue.size() >0)
		{ 
			// The array's element type is the runtime class of the items, e.g. two Integers give an
			// Integer[2]. Items of different classes give an Object[], nil items stay null, and only
			// nil items give an Object[]. An exception while filling or wrapping is raised.
			Class cls = null;
			for(int i = 0; i<arrayValue.size(); i++){
				Object t = arrayValue.get(i);
				if(t != null && cls == null)
					cls = t.getClass();
				else if(t != null && !cls.isInstance(t))
					cls = Object.class;
			}
			if(cls == null)
				cls = Object.class;
			try{
				realValue =	java.lang.reflect.Array.newInstance(cls, arrayValue.size());
			
				for(int i = 0; i<arrayValue.size(); i++){
				 	Array.set(realValue, i, arrayValue.get(i));
				 }
	     
	    	   if(arrayBaseClass != null) {
	    		   Object instance = arrayBaseClass.newInstance();				
			   		((ArrayBaseType)instance).setValue(realValue);
			   		this.value = instance;
	                    
				}
		        return;
			} catch (Exception e){
				throw new SAXException(e);
			}
		}
		return;
	}


	public SOAPHandler onStartChild(String namespace, String localName,
            String prefix, Attributes attributes, DeserializationContext context)
	            throws SAXException 
	{
		// Type comes from xsi:type, then the current element's type, then defaultType. With none,
		// null is returned and the context picks the child handler.
		QName type = context.getTypeFromAttributes(namespace, localName, attributes);
		if (type == null) {
			MessageElement curEl = context.getCurElement();
			type = curEl.getType();
			if (type == null)
				type = defaultType;
			if (type == null) return null;
		}
		if (log.isDebugEnabled()) {
			log.debug(Messages.getMessage("gotType00", "Deser", "" + type));
		}
		if (type != null) {
			Deserializer dser = context.getDeserializerForType(type);
			if (dser != null)
			{
				currentHandler = (DeserializerImpl)dser;
				return currentHandler;
			} else {
				throw new SAXException(Messages.getMessage("noDeser00", "" + type));
			}
   		}
		return currentHandler;
	}


}
