/*
 * Writes a ComplexType as SOAP-encoded XML in which nested ComplexType members become
 * multi-references. The element's xsi:type is rewritten from the generic corba name to the value's
 * own namespace name. Simple members are written inline with their own serializers. Each complex
 * member appears inline only as an href and is queued on a stack. After the element closes, the
 * queued members are popped and written as multiRef elements through the serializer found for
 * their class. A value without children writes its text instead.
 */
package net.privotra.starws2.encoding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.encoding.CORBA.typeAbstract;

import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.utils.Messages;
import org.apache.axis.wsdl.fromJava.Types;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class CORBAComplexSer implements Serializer
{
	/**
	 * Suffix for generated ids. It grows over every serialize call on this instance, e.g. members
	 * "x" then "y" under parent id "id0" get "id0_x0" and "id0_y1".
	 */
	int idIndex = 0;

    public String getMechanismType() {
        return Constants.AXIS_SAX;
    }

    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
            throws IOException
    {
        // Only a non-null typeAbstract passes these checks; the casts below further need it to be
        // a ComplexType.
        if (value != null && !(value instanceof typeAbstract)) {
            throw
                    new IOException("Can't serialize a " + value.getClass().getName()
                    + " with a DataSerializer.");
        }

        if (value == null)
            throw new IOException(Messages.getMessage("cantDoNullArray00"));
        
        AttributesImpl this_attri = new AttributesImpl();
        
        // Works on a copy, so the caller's attributes keep their original type value.
        this_attri.setAttributes(attributes);
        
        String prefix = context.getPrefixForURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");
        String valueNamespace = ((ComplexType)value).getValueNamespace();
        int index = attributes.getIndex(prefix + ":type");
        if (index == -1) {
            // Axis 1.4 writes the xsi:type at startElement rather than handing it in here.
            this_attri.addAttribute(Constants.URI_DEFAULT_SCHEMA_XSI, "type", prefix + ":type", "CDATA",
                    context.qName2String(new QName("http://www.omg.org/IDL-Mapped/", "corba")));
            index = this_attri.getIndex(prefix + ":type");
        }
        String typeValue = this_attri.getValue(index);
        // The prefix before the colon, e.g. "ns1" from "ns1:corba", becomes space and is reused in
        // the members' xsi:type. A type value with no colon makes substring throw.
        int typeValueIndex = typeValue.indexOf(":");
        String space = typeValue.substring(0,typeValueIndex );
        // Replaces the first "corba" with the value's namespace name, e.g. "ns1:corba" with
        // valueNamespace "Point" becomes "ns1:Point".
        typeValue = typeValue.replaceFirst("corba", valueNamespace);
        this_attri.setValue(index, typeValue);

        context.startElement(name, this_attri);
        
        
        MessageContext msgContext = context.getMessageContext(); 
        msgContext.getSchemaVersion(); 
        msgContext.getSOAPConstants();
        
        Stack childStack = new Stack();
        
               
        if(((ComplexType)value).hasChilds())
        {
        	ArrayList realValue = ((ComplexType)value).getChild();
		// The child list is read in pairs: the item at i and, for a simple item, its element name
		// as a String at i + 1.
		for (int i = 0; i < realValue.size(); i+=2)
        	{
        		Object aValue = realValue.get(i);
        		
        		AttributesImpl attri = new AttributesImpl();
        		
        		if(aValue instanceof ComplexType)
        		{
        			// A complex member with no type takes its parent's namespace and local part,
        			// plus "." and the parent's name when the member has a special name. For
        			// example, a parent typed {urn:m}Shape and named "dims" gives
        			// {urn:m}Shape.dims.
        			if(((ComplexType)aValue).getType() == null)
        			{
        				QName childQName = null;
        				if(((ComplexType)aValue).isSpecialName())	
        					childQName = new QName(((ComplexType)value).getType().getNamespaceURI(), ((ComplexType)value).getType().getLocalPart()+"." +((ComplexType)value).getName());
        					else
        					childQName = new QName(((ComplexType)value).getType().getNamespaceURI(), ((ComplexType)value).getType().getLocalPart());
        				((ComplexType)aValue).setType(childQName);
        			}
        			
        			if(((ComplexType)aValue).isSpecialName()){
        				((ComplexType)aValue).setParentName(((ComplexType)value).getName());
        			}
        			
        			// The member id is built from the "id" attribute passed in for this element,
        			// so that attribute is expected. For example, id "id0", member "pt" and
        			// counter 3 give "id0_pt3".
        			index = attributes.getIndex("id");
        			String id = attributes.getValue(index);
        			
        			id = id + "_" + ((ComplexType)aValue).getName() + idIndex;
                                
                                idIndex++;
        			attri.addAttribute("", "id", "id", "CDATA", id);
        			attri.addAttribute("", "xsi:type", "xsi:type", "CDATA", space + ":" + "corba");
        			index = attri.getIndex("xmlns:" + space);
        			if(index == -1){
        				attri.addAttribute("", "xmlns:" + space, "xmlns:" + space, "CDATA", "http://www.omg.org/IDL-Mapped/");
        			}	
        			// Only the reference is written inline, as raw text under the member's name
        			// prefix; the referenced body follows after this element closes.
        			context.writeString("<" + ((ComplexType)aValue).getNamePrefix() + " href=\"#" + id + "\"" + "/>" +"\n");
        			// The attributes are pushed before the value, so popping returns the value
        			// first and then its attributes.
        			childStack.push(attri);
        			childStack.push(aValue);
        		}
        		else
        		{
            		QName typeName = context.getQNameForClass(aValue.getClass());
					String typePrefix = context.getPrefixForURI(typeName.getNamespaceURI());
					attri.addAttribute("", "xsi:type", "xsi:type", "CDATA", typePrefix + ":" + typeName.getLocalPart());
					attri.addAttribute("", "xmlns:" + typePrefix, "xmlns:" + typePrefix, "CDATA", typeName.getNamespaceURI());
					
					// The element name is the String paired with the item, in no namespace.
					QName elemTypeQName = new QName("", (String)realValue.get(i+1));
					
					Serializer ser = context.getSerializerForJavaType(aValue.getClass());
					ser.serialize(elemTypeQName, attri, aValue, context);
        		}
        	}        	        
        }
        else
        {
        	// With no children, the value's toString text is written through writeSafeString; a
        	// null value writes no text.
        	Object out = ((ComplexType)value).getValue();
        	if(out == null){
        		((AttributesImpl)attributes).addAttribute("", "xsi:nil", "xsi:nil", "CDATA", "true");
        	} else {
        		context.writeSafeString(out.toString());
        	}
        }
        

        // The members are written after endElement, so each multiRef is a sibling of this element
        // rather than nested in it. Popping the stack emits them in reverse of their list order.
        context.endElement();        
        while(childStack.empty() == false)
        {
        	ComplexType childValue = (ComplexType)childStack.pop();
        	AttributesImpl attri = (AttributesImpl)childStack.pop();
    		QName elemTypeQName = new QName("", "multiRef");
    		
    		// The serializer is looked up by the member's class, so a ComplexType member reaches a
    		// CORBAComplexSer again when CORBATypeMappingImpl answers for that class. Its own
    		// members are then handled the same way.
    		Serializer ser = context.getSerializerForJavaType(childValue.getClass());
    		ser.serialize(elemTypeQName, attri, childValue, context);
        }
    }
    
    /**
     * Reports that no schema was written.
     */
    public boolean writeSchema(Types types) throws Exception {
        return false;
    }

    public org.w3c.dom.Element writeSchema(Class javaType, Types types) throws Exception {
        writeSchema(types);
        return null;
    }

}
