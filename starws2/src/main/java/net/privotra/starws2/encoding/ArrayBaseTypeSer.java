/*
 * Writes an ArrayBaseType as one element whose children are the items of its array, each an "item"
 * element with an xsi:type and a declaration of that type's namespace prefix. Each item's Java
 * class picks its XML type through the context, and that type maps back to a class whose
 * registered serializer writes the item. The constructors keep no state.
 */
package net.privotra.starws2.encoding;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.java.ArrayBaseType;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class ArrayBaseTypeSer implements Serializer
{

	public ArrayBaseTypeSer() {
		super();
	}

	/**
	 * Both arguments are ignored; the instance behaves like one made with the no-argument
	 * constructor.
	 */
	public ArrayBaseTypeSer(Class javaType, QName xmlType) {
	//We don't require the javaType/QName of this serializer, info,
    //so it is ommitted.
	}

    public String getMechanismType() {
        return Constants.AXIS_SAX;
    }

    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
            throws IOException
    {

        context.startElement(name, attributes);
        
        // getValue must return an array, since Array.getLength throws IllegalArgumentException for
        // any other object.
        Object realValue = ((ArrayBaseType) value).getValue();
        int length = java.lang.reflect.Array.getLength(realValue);
				        
		for(int i=0;i < length;i++)
        {
        	AttributesImpl attri = new AttributesImpl();
        	Object temp = java.lang.reflect.Array.get(realValue,i);
           	QName eleName = new QName("", "item");
            // Each item must be non-null, because its runtime class chooses the QName written as
            // xsi:type.
            QName typeName = context.getQNameForClass(temp.getClass());
            String prefix = context.getPrefixForURI(typeName.getNamespaceURI());
            attri.addAttribute("", "xsi:type", "xsi:type", "CDATA", prefix + ":" + typeName.getLocalPart());
            attri.addAttribute("", "xmlns:" + prefix, "xmlns:" + prefix, "CDATA", typeName.getNamespaceURI());
            
            // The serializer comes from the class the type mapping gives for typeName, not
            // straight from the item's own class.
            Class cls = context.getTypeMapping().getClassForQName(typeName);           
            Serializer ser = context.getSerializerForJavaType(cls);
            
            ser.serialize(eleName, attri, temp, context);
        }

        context.endElement();
    }
    
    /**
     * Reports success without adding anything to the schema.
     */
    public boolean writeSchema(Types types) throws Exception {
        return true;
    }

    public org.w3c.dom.Element writeSchema(Class javaType, Types types) throws Exception {
        writeSchema(types);
        return null;
    }

}
