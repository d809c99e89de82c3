/*
 * Tests the plain CORBA object behind MarketCounter and, directly, a few encoding classes. The
 * first test calls greet and quote through the local transport. The second feeds hand-written SOAP
 * body elements to deserializers through read() and serializes a null char. Both share one engine
 * started after CorbaServers, which gives read() a message context.
 */
package net.privotra.starws2.providers.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Map;

import javax.xml.namespace.QName;

import net.privotra.starws2.LocalEngine;
import net.privotra.starws2.encoding.ArrayBaseTypeDes;
import net.privotra.starws2.encoding.CORBAComplexDesr;
import net.privotra.starws2.encoding.CORBATypeMappingImpl;
import net.privotra.starws2.encoding.CharacterSer;
import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.encoding.CORBA.typeAbstract;
import net.privotra.starws2.encoding.java.ArrayBaseType;
import net.privotra.starws2.providers.CorbaServers;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.message.EnvelopeHandler;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.server.AxisServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class DynProviderTest {
    static AxisServer server;

    @BeforeClass
    public static void start() throws Exception {
        CorbaServers.start();
        server = LocalEngine.server();
    }

    @Test
    public void plainObjectAnswersWithOutAndInoutValues() throws Exception {
        Call call = LocalEngine.call(server, "MarketCounter");
        // Same greet contract as the component: "Hello, Ana" is returned, upper is "ANA" and the
        // inout text "abc" comes back as "cba".
        assertEquals("Hello, Ana", call.invoke("greet", new Object[] {"Ana", "abc"}));
        Map outs = call.getOutputParams();
        assertEquals("ANA", outs.get(new QName("", "upper")));
        assertEquals("cba", outs.get(new QName("", "text")));

        call = LocalEngine.call(server, "MarketCounter");
        // This call passes a ComplexType and an int array, so it needs the CORBA type mappings,
        // unlike the first call.
        CORBATypeMappingImpl.join(call.getService().getTypeMappingRegistry());
        ComplexType price = new ComplexType();
        price.setType(new QName("http://www.omg.org/IDL-Mapped/", "Market.Counter"));
        price.setNamePostfix("Price");
        // The union Price takes member 1 through its discriminator, holding 250 cents. The asserts
        // expect the returned note to give 2 at index 0 and the text "2 EUR 50" at index 2, and
        // the out value t to give 20 at index 2.
        price.add(new Integer(1), "discriminator");
        price.add(new Integer(250), "cents");
        ComplexType note = (ComplexType) call.invoke("quote", new Object[] {price, new int[] {1, 2, 3}});
        assertEquals(new Integer(2), note.getChild().get(0));
        assertEquals("2 EUR 50", note.getChild().get(2));
        ComplexType t = (ComplexType) call.getOutputParams().get(new QName("", "t"));
        assertEquals(new Integer(20), t.getChild().get(2));
    }

    /** The value that des reads from the SOAP body element given. */
    static Object read(String body, SOAPHandler des) throws Exception {
        // The envelope declares the xsi and xsd prefixes, so body elements can carry xsi:type
        // attributes.
        Message msg = new Message("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<s:Body>" + body + "</s:Body></s:Envelope>");
        msg.setMessageContext(new MessageContext(server));
        MessageElement element = msg.getSOAPEnvelope().getFirstBody();
        DeserializationContext context = element.getDeserializationContext();
        // The EnvelopeHandler wrapping des is pushed first, so when the first body element is
        // published, its events reach des and des can build the value that getValue returns.
        context.pushElementHandler(new EnvelopeHandler(des));
        element.publishToHandler(context);
        return ((Deserializer) des).getValue();
    }

    /**
     * A public static class with a no-argument constructor, named to ArrayBaseTypeDes by its class
     * name; its elements are typed as Object.
     */
    public static class Items extends ArrayBaseType {
        public Items() {
            super(Object.class);
        }
    }

    @Test
    public void encodingReadsArraysAndTextAndWritesAnEmptyChar() throws Exception {
        // items of two types, then one without a type
        Items items = (Items) read("<a><i xsi:type=\"xsd:int\">1</i><i xsi:type=\"xsd:string\">b</i><i>c</i></a>",
                new ArrayBaseTypeDes(Items.class.getName()));
        // The int and string items are kept as 1 and "b", while the item without xsi:type does not
        // appear in the array.
        assertEquals("[1, b]", Arrays.asList((Object[]) items.getValue()).toString());
        // The character reference &#xa; comes back as a real newline inside the text value.
        assertEquals("a\nb", ((ComplexType) read("<c>a&#xa;b</c>", new CORBAComplexDesr())).getValue());
        StringWriter out = new StringWriter();
        // A value whose getValue is null must serialize as the empty element <c/>; the written
        // text doubles as the failure message.
        new CharacterSer().serialize(new QName("", "c"), null, new typeAbstract() {
            public Object getValue() {
                return null;
            }
        }, new SerializationContext(out, new MessageContext(server)));
        assertTrue(out.toString(), out.toString().endsWith("<c/>"));
    }
}
