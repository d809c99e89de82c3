/*
 * Builds an Axis service description for a CORBA interface from Interface Repository data instead
 * of Java reflection. loadServiceDescByIR looks up the interface in the repository stored under
 * the PROP_REPOSITORY property. It passes each operation through the allow and disallow filters,
 * then turns it into a CORBAOperationDesc with typed parameters and faults. Operations are indexed
 * by name as they are added, and by element QName on the first QName lookup, so all loading has to
 * happen before that lookup. The type mapping registry lives on the parent ServiceDesc and is read
 * and written through it.
 */
package net.privotra.starws2.description;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.description.ServiceDesc;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.encoding.TypeMappingRegistryImpl;
import org.apache.axis.constants.Style;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.Repository;

/**
 * A Corba Implementation of the ServiceDesc
 */
public class CORBAServiceDesc extends org.apache.axis.description.JavaServiceDesc {

	/**
	 * Public static and null by default; nothing in this class reads it.
	 */
	public static String PROP_INFNAME = null;
	
	/**
	 * Property key under which the caller must store the CORBA Repository before
	 * loadServiceDescByIR runs; the lookup uses this exact string.
	 */
	public static String PROP_REPOSITORY = "repositoy";

	/**
	 * Operation names already converted, so each name produces at most one operation even if it is
	 * seen again.
	 */
	private ArrayList completedNames = new ArrayList();

	/** Keyed by method name */
	private HashMap name2OperationsMap = null;

	/**
	 * Built once, on the first QName lookup, from the operations present at that moment.
	 */
	private HashMap qname2OperationsMap = null;

	private HashMap method2OperationMap = new HashMap(); // unused

	private HashMap method2ParamsMap = new HashMap(); // unused
	
	private OperationDesc messageServiceDefaultOp = null;

	/**
	 * Starts as RPC, which makes QName lookups fall back to matching the local name.
	 */
	private Style style = Style.RPC;
	
	private boolean introspectionComplete = false;
	
	/**
	 * Holds the type mapping registry on behalf of this description.
	 */
	ServiceDesc parent = null;
	
	public CORBAServiceDesc(ServiceDesc parent) {	
		super();
		super.setName(super.getName());
		this.parent = parent;
	}
	

	public String implInterface = null;

	/**
	 * Add an OperationDesc to this ServiceDesc.
	 * This takes care of registering the operation name
	 * with the operation so it can be looked up later.
	 *
	 * @param operation OperationDesc to add to this service
	 */
	public void addOperationDesc(OperationDesc operation) {
		// Operations go into the inherited list, which initQNameMap later reads to build the QName
		// index.
		super.getOperations().add(operation);

		operation.setParent(this);
		if (name2OperationsMap == null) {
			name2OperationsMap = new HashMap();
		}
		String name = operation.getName();
		// Several operations can share one name, so each name maps to a list.
		ArrayList overloads = (ArrayList)name2OperationsMap.get(name);
		if (overloads == null) {
			overloads = new ArrayList();
			name2OperationsMap.put(name, overloads);
		}
		overloads.add(operation);
	}

	private void createOperationForOperationByIR(FullInterfaceDescription fDesc, OperationDescription opDesc_IR) {
		
		//OpDesc
		ParameterDescription paramDescs_IR[] = opDesc_IR.parameters;
		// Takes the name, element QName and return TypeCode straight from the repository's
		// operation description.
		CORBAOperationDesc operation = new CORBAOperationDesc();
		operation.setName(opDesc_IR.name);
		String defaultNS = super.getDefaultNamespace();

		// The element QName uses the service's default namespace; the QName index is keyed on this
		// value.
		operation.setElementQName(new QName(defaultNS, opDesc_IR.name));
		operation.setReturnTypeCode(opDesc_IR.result);
		
		//setup parameters:
		for (int k = 0; k < paramDescs_IR.length; k++) {
			ParameterDescription paramDesc_IR = paramDescs_IR[k];
			CORBAParameterDesc paramDesc = new CORBAParameterDesc();
			String paramName = paramDesc_IR.name;
			// A missing or empty parameter name becomes "in" plus its position, so an unnamed
			// third parameter is named "in2" whatever its mode.
			if (paramName != null 
				&& paramName.length() > 0) {
				paramDesc.setName(paramName);
			} else {
				paramDesc.setName("in" + k);
			}
			paramDesc.setTypeCode(paramDesc_IR.type);
			// Maps the CORBA mode onto the Axis mode. Any value other than IN or OUT is treated as
			// INOUT.
			int param_mode = paramDesc_IR.mode.value();
			if (param_mode == ParameterMode._PARAM_IN) {
				paramDesc.setMode(ParameterDesc.IN);
			} else if (param_mode == ParameterMode._PARAM_OUT) {
				paramDesc.setMode(ParameterDesc.OUT);
			} else {
				paramDesc.setMode(ParameterDesc.INOUT);
			}
			operation.addParameter(paramDesc);
		}

		ExceptionDescription UserExceptionDescs_IR[] = opDesc_IR.exceptions;
	
		for (int i = 0; i < UserExceptionDescs_IR.length; i++) {
		
			ExceptionDescription userException = UserExceptionDescs_IR[i];
		
			// Each user exception becomes a fault with a single parameter named "fault" that
			// carries the exception's TypeCode.
			CORBAParameterDesc param = new CORBAParameterDesc(new QName("","fault"),ParameterDesc.IN);
			param.setTypeCode(userException.type);
		
			ArrayList exceptionParams = new ArrayList();
			exceptionParams.add(param);
			
			FaultDesc fault = new FaultDesc();
			fault.setName(userException.name);
			// DII reports a user exception as UnknownUserException; Axis 1.4 wants a class name.
			fault.setClassName("org.omg.CORBA.UnknownUserException");
			fault.setParameters(exceptionParams);
		
			operation.addFault(fault);
		}
		
		//add system exception:
		
		CORBAParameterDesc param = new CORBAParameterDesc(new QName("","fault"),ParameterDesc.IN);
		// After the user exceptions, every operation also gets a fault for CORBA system
		// exceptions, so the fault list always has at least one entry.
		ArrayList exceptionParams = new ArrayList();
		exceptionParams.add(param);
		FaultDesc fault = new FaultDesc();
		fault.setName("CORBA.SystemException");
		fault.setClassName("org.omg.CORBA.SystemException");
		fault.setParameters(exceptionParams);
		operation.addFault(fault);
		
		// Registering last adds the finished operation to both the operation list and the name
		// index.
		addOperationDesc(operation);
	}

	public String getImplInterface() {
		return implInterface;
	}
	/**
	 * Returns the operations registered for the given QName, falling back to
	 * a lookup by local name.
	 * @param qname the element QName of the operation
	 * @return the matching operations, or null if none are found
	 */
	public OperationDesc[] getOperationsByQName(QName qname) {

		// Builds the QName index on first use; operations added after that are not in it.
		initQNameMap();
		ArrayList overloads = (ArrayList) qname2OperationsMap.get(qname);
		if (overloads == null) {
			// With no QName match, RPC style, or MESSAGE style with no default namespace, looks
			// the operation up by local name instead.
			if ((style == Style.RPC) || ((style == Style.MESSAGE) && (getDefaultNamespace() == null))){
				if (name2OperationsMap != null) {
					overloads = (ArrayList) name2OperationsMap.get(qname.getLocalPart());
				}	
			}
			// In MESSAGE style a configured default operation takes priority over any match found
			// by local name.
			if (style == Style.MESSAGE && messageServiceDefaultOp != null){
				return new OperationDesc[]{messageServiceDefaultOp};	
			}
			if (overloads == null) {
				return null;
			}
		
			
		}
		// Sorts the matches in place by Java parameter count, so 1 against 3 parameters gives -2
		// and the shorter one comes first.
		Collections.sort(overloads,new Comparator(){

        /**
         * The operations with fewer parameters come first.
         */
        public int compare(Object o1, Object o2) {
            Method meth1 = ((OperationDesc)o1).getMethod();
            Method meth2 = ((OperationDesc)o2).getMethod();
            return meth1.getParameterTypes().length-meth2.getParameterTypes().length;
        }});
		OperationDesc[] array = new OperationDesc[overloads.size()];
		return (OperationDesc[]) overloads.toArray(array);
	}

	/**
	 * Each check returns early, so an operation is created only if its name is new, allowed, and
	 * not disallowed.
	 */
	private void getSyncedOperationsForNameByIR(FullInterfaceDescription fDesc, OperationDescription opDesc_IR) {

		String opName = opDesc_IR.name;

        if(fDesc == null){
            return;    
        }
		if (completedNames == null || completedNames.contains(opName)) {
			return;
		}
		if (super.getAllowedMethods() != null && !super.getAllowedMethods().contains(opName)) {
			return;
		}
		if (super.getDisallowedMethods() != null && super.getDisallowedMethods().contains(opName)) {
			return;
		}	
		// The name is marked done only after the operation has been created.
		createOperationForOperationByIR(fDesc, opDesc_IR);
		completedNames.add(opName);
	}

	public TypeMappingRegistry getTypeMappingRegistry() {
		// Creates an empty registry on the parent the first time it is needed, so this method
		// never returns null.
		if(parent.getTypeMappingRegistry() == null){
			parent.setTypeMappingRegistry(new TypeMappingRegistryImpl());	
		}	 
		return parent.getTypeMappingRegistry();
	}

	/**
	 * This methods inits the qNameMap, containg the Qnames of the operations as keys
	 */
	private synchronized void initQNameMap(){
		// Synchronized so that concurrent first lookups build the index only once.
		if(qname2OperationsMap == null){
			qname2OperationsMap = new HashMap();
			for (Iterator i = super.getOperations().iterator(); i.hasNext();) {
				OperationDesc operationDesc = (OperationDesc) i.next();
				ArrayList list = (ArrayList) qname2OperationsMap.get(operationDesc.getElementQName()); 
				if(list == null){
					list = new ArrayList();
					qname2OperationsMap.put(operationDesc.getElementQName(),list);
				}		
				list.add(operationDesc);
			}
		}
	}

	/**
	 * Based on the relevant Interface Repository data, this method inits the service
	 */
	public void loadServiceDescByIR(String infName) {
		// A null name or a finished introspection leaves the description unchanged.
		if(introspectionComplete || infName == null){
			return;	
		}
        
		implInterface = infName;
		
		// set the class to use for invocations
		// The implementation class is plain Object. The operations come from the repository rather
		// than from Java reflection.
		super.setImplClass(Object.class);
		
		// now we need the info for the operations:
		Repository repository = (Repository) super.getProperty(PROP_REPOSITORY);
		// The cast assumes the property holds a Repository; an unknown name returns with no
		// operations loaded.
		Contained c = repository.lookup(infName);
		if (c == null)
			return;
        if(c.describe().kind.value() != org.omg.CORBA.DefinitionKind._dk_Interface){
        }
		// Narrowing to InterfaceDef fails at runtime if the repository entry is not an interface.
		InterfaceDef idef = InterfaceDefHelper.narrow(c);
		FullInterfaceDescription fDesc = idef.describe_interface();
		OperationDescription opDescs_IR[] = fDesc.operations;
		// Each operation of the interface goes through the filters and is registered at most once.
		for (int i = 0; i < opDescs_IR.length; i++) {
			OperationDescription opDesc_IR = opDescs_IR[i];
			getSyncedOperationsForNameByIR(fDesc,opDesc_IR);
		}
	}
	
	public void loadServiceDescByIntrospection(){

	}

	/**
	 * The registry is stored only on the parent, so this setter and the getter always refer to the
	 * same object.
	 */
	public void setTypeMappingRegistry(TypeMappingRegistry tmr) {
		parent.setTypeMappingRegistry(tmr);
	}

}
