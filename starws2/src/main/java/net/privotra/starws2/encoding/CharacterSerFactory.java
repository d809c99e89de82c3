/*
 * Axis serializer factory for char values: each requested mechanism gets a new CharacterSer. The
 * supported-mechanism list is built on first query and then reused.
 */
package net.privotra.starws2.encoding;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/** 
 * This Factory class creates the serializer for
 * the java char and java Character
 */
public class CharacterSerFactory implements SerializerFactory{

	@SuppressWarnings("unchecked")
	private Vector mechanisms;

	/**
	 * mechanismType is ignored; every call returns a fresh instance.
	 */
	public Serializer getSerializerAs(String mechanismType) {

		return new CharacterSer();

	}

	@SuppressWarnings("unchecked")
	public Iterator getSupportedMechanismTypes() {
		if (mechanisms == null) {
			mechanisms = new Vector();
			// This is the only entry the list ever holds.
			mechanisms.add("Axis SAX Mechanism"); 
			}
			return mechanisms.iterator();
	}

}
