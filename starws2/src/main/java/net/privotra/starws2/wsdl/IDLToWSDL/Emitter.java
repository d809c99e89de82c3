/*
 * Turns IDL source into a WSDL document. getWSDL parses the IDL and picks the interfaces, then
 * emit builds a javax.wsdl Definition. It first writes the schema of each typedef, plus a one-part
 * message for each exception and for CORBA.SystemException, then adds a port type, an rpc SOAP
 * binding and a one-port service for each interface. operations flattens inheritance and
 * attributes into a single operation list, while message, part and body build the repeated pieces.
 * The schema is held in Types, apart from the Definition, and is inserted into the written
 * document at the end.
 */
package net.privotra.starws2.wsdl.IDLToWSDL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import net.privotra.starws2.I2WCFE.idl.Interface;
import net.privotra.starws2.I2WCFE.idl.parser;
import net.privotra.starws2.description.IDL2WSDL.AttributeDesc;
import net.privotra.starws2.description.IDL2WSDL.ParameterDesc;
import net.privotra.starws2.description.IDL2WSDL.ServiceDesc;
import net.privotra.starws2.description.IDL2WSDL.TypedefDesc;

import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;
import com.ibm.wsdl.extensions.soap.SOAPFaultImpl;
import com.ibm.wsdl.extensions.soap.SOAPOperationImpl;

/**
 * Writes the WSDL of parsed IDL: the schema of every declared type through Types, and for each
 * interface the messages, a port type holding its own and its bases' operations (an attribute
 * gives _get_ and _set_ operations), an rpc/literal SOAP binding and a service. Every operation
 * may fault with CORBA.SystemException, and with the exceptions it raises.
 */
public class Emitter {

    /**
     * Target namespace of every message, port type, binding and service, and the namespace of the
     * literal bodies and faults.
     */
    static final String IDL_NS = parser.IDL_MAPPED;
    static final String CORBA_NS = "http://www.omg.org/IDL-WSDL/1.0/";
    static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
    /**
     * Name of both the schema type and the fault message that every two-way operation may raise.
     */
    static final String SYSEX = "CORBA.SystemException";

    /**
     * The WSDL text for an IDL source: for the interface named (scoped as "M::I" or "M.I", or by
     * its last name alone), or for every interface when interfaceName is null. location is the
     * SOAP address; each service's address is location followed by the interface name when
     * location ends in "/".
     */
    public static String getWSDL(String idl, String interfaceName, String location) throws Exception {
        ServiceDesc sd = parser.parse(idl);
        Vector intfs = new Vector();
        for (Iterator i = sd.getinterfaces().iterator(); i.hasNext();) {
            Interface it = (Interface) i.next();
            String n = it.getName();
            // Parsed names are dotted, so "Bank::Account" is matched as "Bank.Account" and
            // "Account" matches by suffix. Two modules that each declare an Account both match,
            // and each gets its own port type.
            if (interfaceName == null || n.equals(interfaceName.replaceAll("::", "."))
                    || n.endsWith("." + interfaceName))
                intfs.add(it);
        }
        // Fails before any WSDL is written when nothing matched, so callers get the reason instead
        // of an empty definition.
        if (intfs.size() == 0)
            throw new IllegalArgumentException(interfaceName == null ? "no interface in the IDL"
                    : "no interface " + interfaceName + " in the IDL");
        return XMLUtils.DocumentToString(emit(sd, intfs, location));
    }

    /**
     * Builds the Definition for the given interfaces. The types still come from every typedef in
     * sd, whether or not those interfaces use them.
     */
    public static Document emit(ServiceDesc sd, Vector intfs, String location) throws Exception {
        WSDLFactory factory = WSDLFactory.newInstance();
        Definition def = factory.newDefinition();
        def.setTargetNamespace(IDL_NS);
        def.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        def.addNamespace("soap", SOAP_NS);
        def.addNamespace("xsd", parser.XSD_NS);
        def.addNamespace("tns", IDL_NS);
        def.addNamespace("CORBA", CORBA_NS);
        // The prefix map lets Types write tns: and xsd: references that agree with the namespaces
        // declared on the definition above.
        Namespaces namespaces = new Namespaces();
        namespaces.putPrefix(IDL_NS, "tns");
        namespaces.putPrefix(parser.XSD_NS, "xsd");
        Types types = new Types(def, null, null, namespaces, IDL_NS, null);

        QName wrapper = new QName(IDL_NS, "types");
        for (Iterator i = sd.gettypedefs().iterator(); i.hasNext();) {
            TypedefDesc d = (TypedefDesc) i.next();
            String k = d.getTypedeftype();
            String n = d.getName();
            // Exceptions use the struct schema form. The typedef kind string picks the writer, and
            // any kind not listed falls through to writeSimpleType.
            if (k.equals("struct") || k.equals("exception"))
                types.writeStructType(d, wrapper, n, d.getMemberList());
            else if (k.equals("union"))
                types.writeUnionType(d, wrapper, n);
            else if (k.equals("enum"))
                types.writeEnumType(wrapper, n, d.getEnumList());
            else if (k.equals("sequence"))
                types.writeSequenceType(d, wrapper, n, d.getTypeQName());
            else if (k.equals("array"))
                types.writeArrayType(d, wrapper, n, d.getTypeQName());
            else if (k.equals("char") || k.equals("wchar"))
                types.writeCharType(d, wrapper, n, d.getTypeQName());
            else if (k.equals("fixed"))
                types.writeFixedPointType(wrapper, n, d.getTypeQName(), d.gettotalDigits(), d.getfractionDigits());
            else if (k.equals("any"))
                types.writeAnyType(d, wrapper, n);
            else
                types.writeSimpleType(d, wrapper, n, d.getTypeQName());
            // The exception's message is named after the exception, which is how the fault loop
            // below finds it by local name.
            if (k.equals("exception"))
                message(def, n, "exception", new QName(IDL_NS, n));
        }
        // The system exception type and its message are added once, whatever the IDL declares,
        // because every two-way operation refers to them.
        types.writeCORBACompletstat(wrapper);
        types.writeCORBAsysexception(wrapper);
        types.writeSourceIDL((Element) types.wsdlTypesElem.getFirstChild(), null);
        message(def, SYSEX, "exception", new QName(IDL_NS, SYSEX));

        for (Iterator i = intfs.iterator(); i.hasNext();) {
            Interface it = (Interface) i.next();
            String name = it.getName();
            PortType pt = def.createPortType();
            pt.setQName(new QName(IDL_NS, name));
            pt.setUndefined(false);
            // writeDocumentation writes into a throwaway holder. Only its first child, built from
            // the interface id, is kept as the port type's documentation.
            Element holder = types.createElement("documentation");
            types.writeDocumentation(holder, it.id);
            pt.setDocumentationElement((Element) holder.getFirstChild());
            Binding b = def.createBinding();
            b.setQName(new QName(IDL_NS, name + "Binding"));
            b.setPortType(pt);
            b.setUndefined(false);
            SOAPBindingImpl sb = new SOAPBindingImpl();
            sb.setStyle("rpc");
            sb.setTransportURI("http://schemas.xmlsoap.org/soap/http");
            b.addExtensibilityElement(sb);

            Vector ops = new Vector();
            // A fresh seen set is used for each interface, so a base shared by two selected
            // interfaces contributes its operations to both.
            operations(it, ops, new HashSet());
            for (Iterator j = ops.iterator(); j.hasNext();) {
                OperationDesc od = (OperationDesc) j.next();
                Operation op = def.createOperation();
                op.setName(od.getName());
                op.setUndefined(false);
                BindingOperation bop = def.createBindingOperation();
                bop.setName(od.getName());
                bop.setOperation(op);
                SOAPOperationImpl so = new SOAPOperationImpl();
                so.setSoapActionURI("");
                bop.addExtensibilityElement(so);
                // Message names join interface and operation, as in Account.deposit and
                // Account.depositResponse, so equal operation names in different interfaces get
                // distinct messages.
                Message in = message(def, name + "." + od.getName(), null, null);
                Message out = message(def, name + "." + od.getName() + "Response", null, null);
                // The return value goes first in the response message, as part _return.
                if (od.getReturnType() != null)
                    part(def, out, "_return", od.getReturnType());
                ArrayList params = od.getParameters();
                for (int p = 0; p < params.size(); p++) {
                    ParameterDesc pd = (ParameterDesc) params.get(p);
                    // in parameters go only into the request, out parameters only into the
                    // response, and inout parameters into both; for example, an inout long x
                    // yields a part x in each.
                    if (pd.getMode() != ParameterDesc.OUT)
                        part(def, in, pd.getName(), pd.getTypeQName());
                    if (pd.getMode() != ParameterDesc.IN)
                        part(def, out, pd.getName(), pd.getTypeQName());
                }
                Input input = def.createInput();
                input.setMessage(in);
                op.setInput(input);
                BindingInput bin = def.createBindingInput();
                bin.addExtensibilityElement(body());
                bop.setBindingInput(bin);
                // One-way operations get no output and no faults. Their response message, already
                // registered by message(), is removed again so that the WSDL holds no unused
                // message.
                if (od.getMep() != OperationType.ONE_WAY) {
                    Output output = def.createOutput();
                    output.setMessage(out);
                    op.setOutput(output);
                    BindingOutput bout = def.createBindingOutput();
                    bout.addExtensibilityElement(body());
                    bop.setBindingOutput(bout);
                    // The list is copied so that appending the system exception leaves the
                    // OperationDesc's own fault list unchanged.
                    ArrayList faults = od.getFaults() == null ? new ArrayList() : new ArrayList(od.getFaults());
                    faults.add(new FaultDesc(new QName(IDL_NS, SYSEX), null, null, true));
                    for (int f = 0; f < faults.size(); f++) {
                        String fn = ((FaultDesc) faults.get(f)).getQName().getLocalPart();
                        Fault fault = def.createFault();
                        fault.setName(fn);
                        // Looks up the message made for the exception in the typedef loop, using
                        // the fault's local name.
                        fault.setMessage(def.getMessage(new QName(IDL_NS, fn)));
                        op.addFault(fault);
                        BindingFault bf = def.createBindingFault();
                        bf.setName(fn);
                        SOAPFaultImpl sf = new SOAPFaultImpl();
                        sf.setName(fn);
                        sf.setUse("literal");
                        sf.setNamespaceURI(IDL_NS);
                        bf.addExtensibilityElement(sf);
                        bop.addBindingFault(bf);
                    }
                } else {
                    def.removeMessage(out.getQName());
                }
                pt.addOperation(op);
                b.addBindingOperation(bop);
            }
            def.addPortType(pt);
            def.addBinding(b);

            Service s = def.createService();
            s.setQName(new QName(IDL_NS, name + "Service"));
            Port port = def.createPort();
            port.setName(name + "Port");
            port.setBinding(b);
            SOAPAddressImpl address = new SOAPAddressImpl();
            // For example, location ".../services/" with interface Bank.Account gives
            // ".../services/Bank.Account"; any other location is used as is for every port.
            address.setLocationURI(location.endsWith("/") ? location + name : location);
            port.addExtensibilityElement(address);
            s.addPort(port);
            def.addService(s);
        }
        // The writer turns def into a DOM. The schema kept by Types is added to that document
        // afterwards.
        Document doc = factory.newWSDLWriter().getDocument(def);
        types.insertTypesFragment(doc);
        return doc;
    }

    /**
     * The operations of an interface after those of its bases (each base once); attributes come
     * as _get_name and, unless read-only, _set_name.
     */
    static void operations(Interface it, Vector ops, HashSet seen) {
        // seen stops a base reached twice, as in a diamond, from adding its operations twice, and
        // it ends the recursion on a cycle.
        if (!seen.add(it))
            return;
        // Bases are visited depth-first before the interface's own entries, so inherited
        // operations come first in the list.
        for (Iterator i = it.bases.iterator(); i.hasNext();)
            operations((Interface) i.next(), ops, seen);
        for (Iterator i = it.operations.iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof OperationDesc) {
                ops.add(o);
                continue;
            }
            // Every entry that is not an OperationDesc is taken to be an attribute.
            AttributeDesc a = (AttributeDesc) o;
            OperationDesc get = new OperationDesc();
            get.setName("_get_" + a.getXmlName().getLocalPart());
            get.setReturnType(a.getXmlType());
            ops.add(get);
            if (!a.getreadonly()) {
                OperationDesc set = new OperationDesc();
                set.setName("_set_" + a.getXmlName().getLocalPart());
                // The setter takes one in-parameter named value, of the attribute's type, and has
                // no return type.
                set.addParameter(new ParameterDesc(new QName("", "value"), ParameterDesc.IN, a.getXmlType()));
                ops.add(set);
            }
        }
    }

    /**
     * Creates, names and registers a message in IDL_NS. A part name and type are passed only for
     * the exception messages; operation messages get their parts afterwards through part.
     */
    static Message message(Definition def, String name, String part, QName type) {
        Message m = def.createMessage();
        m.setQName(new QName(IDL_NS, name));
        m.setUndefined(false);
        if (part != null)
            part(def, m, part, type);
        def.addMessage(m);
        return m;
    }

    static void part(Definition def, Message m, String name, QName type) {
        Part p = def.createPart();
        p.setName(name);
        p.setTypeName(type);
        m.addPart(p);
    }

    /**
     * A new literal body in IDL_NS is made for each input and output.
     */
    static SOAPBodyImpl body() {
        SOAPBodyImpl body = new SOAPBodyImpl();
        body.setUse("literal");
        body.setNamespaceURI(IDL_NS);
        return body;
    }
}
