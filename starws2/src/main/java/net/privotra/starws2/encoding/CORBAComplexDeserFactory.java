/*
 * Hands Axis a new CORBAComplexDesr on each request, whatever mechanism type is named, and lists
 * SAX as its supported mechanism.
 */
package net.privotra.starws2.encoding;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializerFactory;

public class CORBAComplexDeserFactory implements DeserializerFactory
{
	private Vector mechanisms;
	
	public CORBAComplexDeserFactory()
	{
	}
	
	public Deserializer getDeserializerAs(String mechanismType)
	{
		// A fresh deserializer is needed each time, since it holds the value it builds.
		return new CORBAComplexDesr();
	}

	 public Iterator getSupportedMechanismTypes()
	    {
	        // The only supported mechanism type is SAX.
	        if (mechanisms == null) {
	            // Built on the first call and reused after.
	            mechanisms = new Vector();
	            mechanisms.add(Constants.AXIS_SAX);
	        }
	        return mechanisms.iterator();
	    }
}
