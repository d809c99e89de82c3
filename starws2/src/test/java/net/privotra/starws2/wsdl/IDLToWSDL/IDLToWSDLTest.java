/*
 * Checks the IDL to WSDL compiler both through its command line and through the mapping rules seen
 * in the WSDL it writes. bank.idl is compiled once before all tests into a string. That string is
 * kept as a WSDL4J Definition for port types, operations and messages, and as a DOM Document for
 * schema types found by name. Other tests run the command line on temporary files, compile one
 * interface of facet.idl, call Types directly for encoded arrays, and feed the parser broken IDL.
 */
package net.privotra.starws2.wsdl.IDLToWSDL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import net.privotra.starws2.I2WCFE.idl.parser;
import net.privotra.starws2.description.IDL2WSDL.TypedefDesc;

import org.apache.axis.utils.XMLUtils;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The IDL to WSDL compiler: the command line on an IDL file, then the rules of the mapping.
 */
public class IDLToWSDLTest {

    /**
     * Target namespace under which port types, messages, bindings and schema types are looked up.
     */
    static final String NS = "http://www.omg.org/IDL-Mapped/";
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    static String bankWsdl;
    static Definition bank;
    static Document bankDoc;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void compileBank() throws Exception {
        // The second argument, which names one interface in the facet test, is null here. The
        // third is the service location.
        bankWsdl = Emitter.getWSDL(resource("bank.idl"), null, "http://localhost:8080/axis/services/");
        bank = read(bankWsdl);
        // The same text is parsed again as a plain DOM, since schema lookups search elements by
        // tag name.
        bankDoc = XMLUtils.newDocument(new InputSource(new StringReader(bankWsdl)));
    }

    static String resource(String name) throws Exception {
        InputStream in = IDLToWSDLTest.class.getResourceAsStream(name);
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        return new String(b, "UTF-8");
    }

    static Definition read(String wsdl) throws Exception {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        // Turns off WSDL4J's progress output. The document comes from memory, so the base URI is
        // null.
        reader.setFeature("javax.wsdl.verbose", false);
        return reader.readWSDL(null, XMLUtils.newDocument(new ByteArrayInputStream(wsdl.getBytes("UTF-8"))));
    }

    static List operationNames(Definition def, String portType) {
        PortType pt = def.getPortType(new QName(NS, portType));
        // Fails with the port type's name as the message when it is missing, instead of a
        // NullPointerException below.
        assertNotNull(portType, pt);
        List names = new ArrayList();
        for (Iterator i = pt.getOperations().iterator(); i.hasNext();)
            names.add(((Operation) i.next()).getName());
        return names;
    }

    static List partNames(Message m) {
        List names = new ArrayList();
        // getOrderedParts(null) keeps the message's part order, which the expected strings rely
        // on. Each part reads as name:local type name, such as "amount:double".
        for (Iterator i = m.getOrderedParts(null).iterator(); i.hasNext();) {
            Part p = (Part) i.next();
            names.add(p.getName() + ":" + p.getTypeName().getLocalPart());
        }
        return names;
    }

    /**
     * The schema type declared with this name (complex or simple).
     */
    static Element type(String name) {
        // complexType is searched before simpleType, and the first element whose name attribute
        // matches wins.
        for (int k = 0; k < 2; k++) {
            NodeList nl = bankDoc.getElementsByTagNameNS(XSD, k == 0 ? "complexType" : "simpleType");
            for (int i = 0; i < nl.getLength(); i++)
                if (name.equals(((Element) nl.item(i)).getAttribute("name")))
                    return (Element) nl.item(i);
        }
        // fail throws, so the return after it is never reached.
        fail("no schema type " + name);
        return null;
    }

    static Element child(Element e, String localName, int index) {
        // getElementsByTagNameNS searches all descendants in document order, so the index also
        // counts nested matches. A member with an inline type shifts the indices of those after
        // it.
        NodeList nl = e.getElementsByTagNameNS(XSD, localName);
        assertTrue(localName + "[" + index + "] in " + e.getAttribute("name"), nl.getLength() > index);
        return (Element) nl.item(index);
    }

    @Test
    public void commandLineCompilesIdlToReadableWsdl() throws Exception {
        File idl = tmp.newFile("bank.idl");
        java.io.FileOutputStream out = new java.io.FileOutputStream(idl);
        out.write(resource("bank.idl").getBytes("UTF-8"));
        out.close();
        File wsdl = new File(tmp.getRoot(), "bank.wsdl");
        // Arguments are the IDL path, then the WSDL path to write.
        parser.main(new String[] { idl.getPath(), wsdl.getPath() });

        Definition def = WSDLFactory.newInstance().newWSDLReader().readWSDL(wsdl.getPath());
        assertEquals(NS, def.getTargetNamespace());
        // The inherited _get_id and ping lead, followed by the balance accessors and Account's own
        // operations, in exactly this order.
        assertEquals("[_get_id, ping, _get_balance, _set_balance, deposit, notify, lookup]",
                operationNames(def, "Bank.Ops.Account").toString());
        assertNotNull(def.getBinding(new QName(NS, "Bank.Ops.AccountBinding")));
        assertNotNull(def.getService(new QName(NS, "Bank.Ops.AccountService")));
        // Besides the IDL's own types, the schema must hold CORBA.SystemException and its
        // completion_status.
        String[] types = { "Bank.LongSeq", "Bank.Names", "Bank.Code", "Bank.Grid", "Bank.Row", "Bank.Money",
            "Bank.Initial", "Bank.Anything", "Bank.Kind", "Bank.Owner", "Bank.Val", "Bank.Overdrawn",
            "CORBA.SystemException", "CORBA.completion_status" };
        for (int i = 0; i < types.length; i++)
            assertNotNull(type(types[i]));
    }

    @Test
    public void facetInterfaceOfAComponentCompiles() throws Exception {
        Definition def = read(Emitter.getWSDL(resource("facet.idl"), "Shop::Catalog", "http://localhost:8080/axis/services/Catalog"));
        assertEquals("[list, find, reserve, _get_size]", operationNames(def, "Shop.Catalog").toString());
        Operation find = def.getPortType(new QName(NS, "Shop.Catalog")).getOperation("find", null, null);
        // The in parameter alone makes the input message. In the output, _return comes first,
        // followed by d.
        assertEquals("[name:string]", partNames(find.getInput().getMessage()).toString());
        assertEquals("[_return:Shop.Item, d:Shop.Detail]", partNames(find.getOutput().getMessage()).toString());
        assertNotNull(find.getFault("Shop.NotFound"));
        // reserve's message holds its parameters s and until, with until typed long.
        assertEquals("[s:Shop.Slots, until:long]", partNames(def.getMessage(new QName(NS, "Shop.Catalog.reserve"))).toString());
    }

    @Test
    public void eachConstructHasTheSchemaFormOfTypes() throws Exception {
        // sequences: unbounded or bounded item lists
        Element seq = child(type("Bank.LongSeq"), "element", 0);
        assertEquals("unbounded", seq.getAttribute("maxOccurs"));
        assertEquals("xsd:int", seq.getAttribute("type"));
        // A bound of 10 becomes maxOccurs 10 instead of unbounded.
        assertEquals("10", child(type("Bank.Names"), "element", 0).getAttribute("maxOccurs"));
        // bounded string, char, fixed
        assertEquals("20", child(type("Bank.Code"), "maxLength", 0).getAttribute("value"));
        assertEquals("1", child(type("Bank.Initial"), "length", 0).getAttribute("value"));
        // fixed<9,2>: nine digits in all and two after the point, both facets inside the
        // restriction.
        assertEquals("9", child(type("Bank.Money"), "totalDigits", 0).getAttribute("value"));
        assertEquals("2", child(type("Bank.Money"), "fractionDigits", 0).getAttribute("value"));
        assertEquals("restriction", child(type("Bank.Money"), "totalDigits", 0).getParentNode().getLocalName());
        assertEquals("restriction", child(type("Bank.Money"), "fractionDigits", 0).getParentNode().getLocalName());
        // arrays: a constant expression as size; two dimensions as an array of arrays
        assertEquals("8", child(type("Bank.Row"), "element", 0).getAttribute("minOccurs"));
        // The inner dimension, 3, becomes its own type Bank.ArrayOfint, and Grid holds 2 of those.
        assertEquals("3", child(type("Bank.ArrayOfint"), "element", 0).getAttribute("maxOccurs"));
        Element grid = child(type("Bank.Grid"), "element", 0);
        assertEquals("2", grid.getAttribute("maxOccurs"));
        assertEquals("tns:Bank.ArrayOfint", grid.getAttribute("type"));
        // enum, struct members, union discriminator and cases, any
        assertEquals("CHECKING", child(type("Bank.Kind"), "enumeration", 1).getAttribute("value"));
        Element owner = type("Bank.Owner");
        // The first member is nillable. The int, sequence and enum members follow in order, each
        // referring to its own type.
        assertEquals("true", child(owner, "element", 0).getAttribute("nillable"));
        assertEquals("xsd:int", child(owner, "element", 1).getAttribute("type"));
        assertEquals("tns:Bank.LongSeq", child(owner, "element", 2).getAttribute("type"));
        assertEquals("tns:Bank.Kind", child(owner, "element", 3).getAttribute("type"));
        // array and sequence members: the array's size, the sequence's bound, or unbounded
        Element corners = child(type("Bank.Owner.corners_ArrayOfint"), "element", 0);
        assertEquals("4", corners.getAttribute("minOccurs"));
        assertEquals("4", corners.getAttribute("maxOccurs"));
        Element marks = child(type("Bank.Owner.marks_ArrayOfint"), "element", 0);
        assertEquals("0", marks.getAttribute("minOccurs"));
        assertEquals("5", marks.getAttribute("maxOccurs"));
        assertEquals("unbounded", child(type("Bank.Owner.codes_ArrayOfshort"), "element", 0).getAttribute("maxOccurs"));
        Element val = type("Bank.Val");
        // The discriminator comes first, typed by its enum. The cases follow in a choice, where
        // memo is the second.
        assertEquals("tns:Bank.Kind", child(val, "element", 0).getAttribute("type"));
        assertEquals("memo", child(child(val, "choice", 0), "element", 1).getAttribute("name"));
        assertEquals("tns:CORBA.Typecode", child(type("Bank.Anything"), "element", 0).getAttribute("type"));
        assertNotNull(type("CORBA.Typecode"));
        assertEquals("xsd:anyURI", child(type("CORBA.Typecode"), "element", 0).getAttribute("type"));
    }

    @Test
    public void encodedArrayAndSequenceTypesNameTheirItems() throws Exception {
        // Types is built by hand on an empty Definition, with the tns and xsd prefixes registered
        // so the written arrayType values can be matched as text.
        Namespaces namespaces = new Namespaces();
        namespaces.putPrefix(NS, "tns");
        namespaces.putPrefix(XSD, "xsd");
        Types types = new Types(WSDLFactory.newInstance().newDefinition(), null, null, namespaces, NS, null);
        // long Grid[2][3] in module M: two arrays of three
        TypedefDesc grid = new TypedefDesc();
        grid.setpackName("M");
        grid.setLocalName("Grid");
        grid.settotalDigits(3);
        grid.setfractionDigits(2);
        // The given item type is xsd long, yet the expected arrayType names ArrayOflong in module
        // M, so each item is itself an array.
        types.writeArrayTypeEncoded(grid, new QName(NS, "grid"), "M.Grid", new QName(XSD, "long"));
        // sequence<M::Inner> Outer in module N, M::Inner a sequence typedef
        TypedefDesc outer = new TypedefDesc();
        outer.setpackName("N");
        outer.setLocalName("Outer");
        outer.settypeName("M.Inner");
        // Outer lives in module N, but its item type M.Inner belongs to M, and the expected
        // arrayType keeps it under M.
        types.writeSequenceTypeEncoded(outer, new QName(NS, "outer"), "N.Outer", null, true);
        String xml = XMLUtils.ElementToString(types.wsdlTypesElem);
        // The whole XML is the failure message, so a failing check prints what was written.
        assertTrue(xml, xml.indexOf("wsdl:arrayType=\"tns:M._SE_ArrayOflong[]\"") > 0);
        assertTrue(xml, xml.indexOf("wsdl:arrayType=\"tns:M._SE_Inner[]\"") > 0);
    }

    @Test
    public void derivedPortTypeHoldsTheBaseOperationsAndReadonlyHasNoSetter() throws Exception {
        // Exactly these two and no _set_id, so the readonly attribute gives only a getter.
        assertEquals("[_get_id, ping]", operationNames(bank, "Bank.Base").toString());
        // The derived port type repeats every base operation itself.
        assertTrue(operationNames(bank, "Bank.Ops.Account").containsAll(operationNames(bank, "Bank.Base")));
        assertTrue(operationNames(bank, "Bank.Ops.Account").contains("_set_balance"));
        // The setter's single part is named value and typed by the attribute's type.
        assertEquals("[value:Bank.Money]",
                partNames(bank.getMessage(new QName(NS, "Bank.Ops.Account._set_balance"))).toString());
    }

    @Test
    public void inOutAndInoutParametersGoToTheirMessages() throws Exception {
        Operation deposit = bank.getPortType(new QName(NS, "Bank.Ops.Account")).getOperation("deposit", null, null);
        // memo, an inout, is in both messages. amount is only in the input, and count only in the
        // output, after _return.
        assertEquals("[amount:double, memo:Bank.Code]", partNames(deposit.getInput().getMessage()).toString());
        assertEquals("[_return:double, count:int, memo:Bank.Code]", partNames(deposit.getOutput().getMessage()).toString());
        Operation notify = bank.getPortType(new QName(NS, "Bank.Ops.Account")).getOperation("notify", null, null);
        // notify has neither an output message nor any fault, not even the system exception that
        // deposit lists.
        assertNull(notify.getOutput());
        assertTrue(notify.getFaults().isEmpty());
    }

    @Test
    public void raisesBecomeFaultsBesideTheSystemException() throws Exception {
        Operation deposit = bank.getPortType(new QName(NS, "Bank.Ops.Account")).getOperation("deposit", null, null);
        Map faults = deposit.getFaults();
        // Exactly two faults, the raised Bank.Overdrawn and CORBA.SystemException. Each fault
        // message has one part, named exception.
        assertEquals(2, faults.size());
        assertEquals("[exception:Bank.Overdrawn]", partNames(deposit.getFault("Bank.Overdrawn").getMessage()).toString());
        assertEquals("[exception:CORBA.SystemException]",
                partNames(deposit.getFault("CORBA.SystemException").getMessage()).toString());
        // The fault must also appear on the binding operation, not only on the port type.
        assertNotNull(bank.getBinding(new QName(NS, "Bank.Ops.AccountBinding"))
                .getBindingOperation("deposit", null, null).getBindingFault("Bank.Overdrawn"));
        // the repository id, with the #pragma prefix, documents the port type
        assertTrue(bankWsdl.indexOf("IDL:privotra.net/Bank/Ops/Account:1.0</CORBA:repositoryID>") > 0);
    }

    @Test
    public void errorsAreReportedWithTheirLine() throws Exception {
        try {
            parser.parse("module M {\n  struct S {\n    long a\n  };\n};");
            fail("missing ';' accepted");
        } catch (ParseException e) {
            assertEquals(4, e.getErrorOffset());
            assertTrue(e.getMessage(), e.getMessage().startsWith("line 4: ';' expected"));
        }
        try {
            parser.parse("interface I {\n  void f(in Unknown u);\n};");
            fail("unknown type accepted");
        } catch (ParseException e) {
            assertEquals("line 2: unknown name Unknown", e.getMessage());
        }
        try {
            // "J" is not declared in the IDL, so Emitter throws IllegalArgumentException instead
            // of producing WSDL.
            Emitter.getWSDL("interface I { void f(); };", "J", "http://localhost/");
            fail("unknown interface accepted");
        } catch (IllegalArgumentException e) {
        }
        // a failed compile leaves the WSDL written before as it was
        File idl = tmp.newFile("none.idl");
        File wsdl = tmp.newFile("none.wsdl");
        java.io.FileOutputStream out = new java.io.FileOutputStream(wsdl);
        out.write("<earlier/>".getBytes("UTF-8"));
        out.close();
        String message = null;
        try {
            parser.main(new String[] { idl.getPath(), wsdl.getPath() });
        } catch (IllegalArgumentException e) {
            message = e.getMessage();
        }
        // "<earlier/>" is 10 bytes in UTF-8, so an unchanged length shows the old file was neither
        // overwritten nor truncated.
        assertEquals(10, wsdl.length());
        assertEquals("no interface in the IDL", message);
    }
}
