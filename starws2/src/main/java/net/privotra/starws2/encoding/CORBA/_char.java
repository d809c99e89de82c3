package net.privotra.starws2.encoding.CORBA;

/** 
 * This is a the java implementation of
 *  the IDL Type CORBA::Char
 */

public class _char implements typeAbstract {
    Character value=null;
    public _char(char inputValue){
        value=new Character(inputValue);
    }
    public Object getValue() {
       return value;
    }

}
