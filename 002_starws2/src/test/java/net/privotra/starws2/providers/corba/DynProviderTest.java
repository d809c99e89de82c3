package net.privotra.starws2.providers.corba;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import javax.xml.namespace.QName;

import net.privotra.starws2.LocalEngine;
import net.privotra.starws2.encoding.CORBATypeMappingImpl;
import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.providers.CorbaServers;

import org.apache.axis.client.Call;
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
        assertEquals("Hello, Ana", call.invoke("greet", new Object[] {"Ana", "abc"}));
        Map outs = call.getOutputParams();
        assertEquals("ANA", outs.get(new QName("", "upper")));
        assertEquals("cba", outs.get(new QName("", "text")));

        call = LocalEngine.call(server, "MarketCounter");
        CORBATypeMappingImpl.join(call.getService().getTypeMappingRegistry());
        ComplexType price = new ComplexType();
        price.setType(new QName("http://www.omg.org/IDL-Mapped/", "Market.Counter"));
        price.setNamePostfix("Price");
        price.add(new Integer(1), "discriminator");
        price.add(new Integer(250), "cents");
        ComplexType note = (ComplexType) call.invoke("quote", new Object[] {price, new int[] {1, 2, 3}});
        assertEquals(new Integer(2), note.getChild().get(0));
        assertEquals("2 EUR 50", note.getChild().get(2));
        ComplexType twice = (ComplexType) call.getOutputParams().get(new QName("", "t"));
        assertEquals(new Integer(20), twice.getChild().get(2));
    }
}
