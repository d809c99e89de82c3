package net.privotra.starws2.description;

import org.apache.axis.description.OperationDesc;
import org.omg.CORBA.TypeCode;

public class CORBAOperationDesc extends OperationDesc {

    /**
     * Stays null until setReturnTypeCode is called. The getter returns whatever was last set, null
     * included.
     */
    private TypeCode return_tc;
    /**
     *  return Type from the interface def
     * @return the return TypeCode
     */
	public TypeCode getReturnTypeCode() {
		return return_tc;
	}
	
	/**
	 * return type setter
	 *  
	 * @param tc return Type from Service Description
	 */
	public void setReturnTypeCode(TypeCode tc) {
		return_tc = tc;
	}

}
