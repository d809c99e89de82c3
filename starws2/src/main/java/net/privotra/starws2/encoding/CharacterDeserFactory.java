/*
 * Gives Axis a new CharacterDesr for each request, whatever mechanism is asked for, and reports
 * SAX as the one supported mechanism.
 */
package net.privotra.starws2.encoding;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializerFactory;

public class CharacterDeserFactory implements DeserializerFactory
{
	private Vector mechanisms;
    public Deserializer getDeserializerAs(String mechanismType)
    {
        return new CharacterDesr();
    }

    public Iterator getSupportedMechanismTypes()
    {
    	// Created on first use and reused after.
    	if(mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add(Constants.AXIS_SAX);
    	}
    	return mechanisms.iterator();

    }

}
