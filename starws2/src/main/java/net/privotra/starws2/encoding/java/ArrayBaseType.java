/*
 * Holds a value together with its element class. The constructor that takes a length sets isArray
 * false and stores the length; the other keeps length 0 and isArray true.
 */
package net.privotra.starws2.encoding.java;

public class ArrayBaseType {
    boolean isArray=true;
    int length=0;
    Object value;
    Object valueType;
    
    public ArrayBaseType(Class inputValueType){
    	isArray=true; 
    	valueType=inputValueType;
    }
    public ArrayBaseType(Class inputValueType, int inputLength){
        isArray=false; 
    	valueType=inputValueType; 
        length=inputLength; 
    }
    
    public Object getValue() {
    	return value;
    }
    
    public void setValue(Object inputValue) throws Exception{
    	value=inputValue;
    }
}
