/*
 * Writes a typeAbstract wrapper that holds a Character as an element whose text is that character,
 * escaped. A null character gives an empty element.
 */
package net.privotra.starws2.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.CORBA.typeAbstract;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.xml.sax.Attributes;

public class CharacterSer implements Serializer
{

	public static final String NAME = "char";
	
	public CharacterSer()
	{	
	}	

	public String getMechanismType() 
	{
		return Constants.AXIS_SAX;
	}
	
	public void serialize(QName name, Attributes attributes, 
                          Object value, SerializationContext context)
            throws IOException
   {
        // The value must be a non-null typeAbstract whose getValue returns a Character; otherwise
        // the cast below throws ClassCastException.
        if (!(value instanceof typeAbstract)) {
            throw
                    new IOException("Can't serialize a " + value.getClass().getName()
                    + " with a DataSerializer.");
        }
		
		Character data = (Character) ((typeAbstract)value).getValue(); 

		context.startElement(name, attributes);
		// For null data, the start and end tags are written with nothing between them.
		if(data != null)
			context.writeSafeString(data.toString());
		context.endElement();

   }
	
	
	 /**
	  * Adds no schema and reports false.
	  */
	 public boolean writeSchema(Types types)
     throws Exception
	 {
		 return false;
	 }
     
    
	 	 
	 public org.w3c.dom.Element writeSchema(Class javaType, Types types)
     throws Exception
	 {
		 writeSchema(types);
		 return null;
	 }
}
