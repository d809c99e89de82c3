/*
 * Turns an element's text into one Character. Text chunks collect in a buffer until the element
 * ends, and reset empties the buffer so the instance can be reused.
 */
package net.privotra.starws2.encoding;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.utils.Messages;
import org.xml.sax.SAXException;

public class CharacterDesr extends DeserializerImpl 
{
	private StringBuffer charValue = new StringBuffer();
	public static final QName myTypeQName = new QName("http://www.omg.org/IDL-Mapped/", "char");
	
	private Hashtable typesByMemberName = new Hashtable();
	
	public CharacterDesr() 
	{
        typesByMemberName.put("char", "character");
	}
	
	public void characters(char [] chars, int start, int end) throws SAXException 
	{
		// The third argument is a length. Chunks are appended, so text split over several calls is
		// joined.
		this.charValue.append(chars, start, end);
	}

	public void onEndElement(String namespace, String localName,
			                             DeserializationContext context)
			                                            throws SAXException
	{
		
		// A nil element gives null and skips the length check.
		if(isNil || this.charValue == null)
			value = null;
		else {
			// Exactly one character is expected. Longer or empty text raises a SAXException.
			if(charValue.length()!=1)
				throw  new SAXException(Messages.getMessage("unregistered00", 
						   										  		   "character"));

		    // E.g. text "x" gives the Character 'x'; "xy" or empty text has already thrown.
		    value = new Character(charValue.toString().charAt(0)); 			    
		}
	}

	public void reset()
	{
		// Clears the text and the flags, so the next element starts from empty.
		charValue.setLength(0);
		isNil = false;
		this.isEnded = false;

	}
	
}
