/*
 * Models a CORBA complex value as a tree node: either a leaf holding a string value, or a parent
 * whose child list grows through add. The name is assembled from a prefix, a postfix and the
 * parent name. getValueNamespace joins that name to the local part of the QName type, so setType
 * must be called before it.
 */
package net.privotra.starws2.encoding.CORBA;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * This data structure holds a information about
 * the CORBA Complex types like structures and raises.
 * If the type has a namespace, the namespace is saved
 * in a string prefix. The full namespace could
 * be calculated over a method and the prefix.
 */

public class  ComplexType implements typeAbstract {
    /**
     * Raw list of pairs: each added value is followed by its name postfix, so its size stays even
     * and entries alternate value, name.
     */
    ArrayList child;
    boolean hasChild=false;
    boolean isSpecialName;
    String namePostfix;
    String namePrefix;
    String parentName;
    QName type;
    String value=null;

    public ComplexType() {
        child = new ArrayList();
        namePrefix = "";
        type = null;
        namePostfix = "";
        isSpecialName=false;
        parentName="";
    }
    
    public void add(Object inputValue){
    	hasChild=true;
    	// The empty string stored next keeps the value/name pairing intact.
    	child.add(inputValue);
        // if no Name is given, creates a dummy
    	child.add("");
    }

    public void add(Object inputValue, String inputNamepostfix){
    	hasChild=true;
    	child.add(inputValue);
    	child.add(inputNamepostfix);
    }
     
    public void addNamePostfix(String postFix){
        namePostfix=namePostfix+postFix;
    }

    public void addNamePrefix(String preFix){
        // Prepends, so a prefix "B" becomes "AB" after addNamePrefix("A"); addNamePostfix appends
        // instead.
        namePrefix=preFix+namePrefix;
    }
    
    public ArrayList getChild(){
    	return child;
    }
    
    public String getName(){
        // Example: parent "Mod", prefix "S" and postfix "x" with isSpecialName set give "Mod.S_x";
        // an empty prefix or an unset flag yields only the postfix.
        if (isSpecialName && !namePrefix.equals(""))
            return parentName+"."+namePrefix+"_"+namePostfix;
        return namePostfix;
    }
    
    public String getNamePostfix(){
        return namePostfix;
    }
    
    public String getNamePrefix(){
        return namePrefix;
    }
    
	public String getParentName() {
		return parentName;
	}

	public QName getType(){
    	return type;
    }
 
  	public Object getValue(){
  		return value;
  	}
  	
  	public String getValueNamespace(){
        return type.getLocalPart()+"."+getName();

  	}
  	
  	public boolean hasChilds(){
  		return hasChild;
  	}
  	
  	public void init(){
  		// Resets value, type and children, but keeps the names, the parent name and the
  		// special-name flag.
  		value=null;
  		hasChild=false;
  		type=null;
  		child.clear();
  	}
    
    public boolean isSpecialName(){
        return isSpecialName;
    }

    public void setNamePostfix(String name){
        namePostfix = name;
    }

    public void setNamePrefix(String name){
        namePrefix = name;
    }

	public void setParentName(String inputParentName) {
		parentName = inputParentName;
	}

	public void setSpecialName(boolean isSpecialName){
        this.isSpecialName = isSpecialName;
    }

    

    public void setType(QName inputType){
    	type=inputType;
    }
    public void setValue(String inputValue){
    	// Marks the node as a leaf; entries already in the child list stay where they are.
    	hasChild=false;
    	value=inputValue;
    }

}
