package net.privotra.starws2.encoding.CORBA;

/** 
 * This is a the java implementation of
 *  the IDL Type CORBA::WChar
 */

public class WChar implements typeAbstract {
    Character value=null;
    public WChar(char inputValue){
        value=new Character(inputValue);
    }
    public Object getValue() {
       return value;
    }

}
