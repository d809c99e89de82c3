package net.privotra.starws2.description;

import javax.xml.namespace.QName;

import org.apache.axis.description.ParameterDesc;
import org.omg.CORBA.TypeCode;

/**
  * A CORBA parameter description, saving the parameter mode, type, QName, java type, and java class.
  *
  * @see OperationDesc
  */

public class CORBAParameterDesc extends ParameterDesc {

    /**
     * Constructor
     */
    public CORBAParameterDesc(QName qName, byte mode) {
        // The mode byte goes to ParameterDesc unchecked. Here 1 is in, 2 is out and 3 is inout.
        super.setQName(qName);
        super.setMode(mode);
    }

    /**
     * Default Constructor
     */
    public CORBAParameterDesc() {

    }

	/**
	 * Stays null for either constructor until setTypeCode is called.
	 */
	private TypeCode tc = null;
	
	/**
	 * returns the TypeCode
	 * 
	 * @return TypeCode The Corba TypeCode
	 */
	public TypeCode getTypeCode() {
		return tc;
	}
	
	/**
	 * Sets the TypeCode
	 * @param tc_param The Corba TypeCode
	 */
	public void setTypeCode(TypeCode tc_param)
	{
		this.tc = tc_param;
	}
}
