package net.privotra.starws2.providers.corba;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.privotra.starws2.LocalEngine;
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
        System.out.println(outs);
    }
}
