package net.privotra.starws2.encoding;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializerFactory;

/**
 * Hands out a new CORBAComplexSer per call, so every serializer gets its own id counter. The
 * mechanism type passed in is not checked.
 */
public class CORBAComplexSerFactory implements SerializerFactory
{
    /**
     * Supported mechanism types, initialized by getSupportedMechanismTypes().
     */
    private Vector mechanisms;
    

    /**
     * Gets the specific serializer for the supplied mechanism.
     *
     * @param mechanismType
     * @return Serializer supporting AXIS SAX
     */
    public Serializer getSerializerAs(String mechanismType)
    {
        return new CORBAComplexSer();
    }

    public Iterator getSupportedMechanismTypes()
    {
        // The only supported mechanism type is SAX.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add(Constants.AXIS_SAX);
        }
        return mechanisms.iterator();
    }
    
}
