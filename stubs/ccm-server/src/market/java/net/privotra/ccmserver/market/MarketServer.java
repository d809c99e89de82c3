package net.privotra.ccmserver.market;

import java.util.Properties;

import net.privotra.ccmserver.CcmServer;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import Market.ShopHelper;
import Market.ShopHomeHelper;

/**
 * Serves the example of the gateway's CCM and CORBA services (IDL stubs/ir/src/main/idl/Market.idl)
 * on the stand-in's ORB: the home Market::ShopHome, found through the stand-in's HomeFinder under
 * the name "Shop", and a plain Market::Counter object under the corbaloc key "Counter".
 */
public class MarketServer {

    /**
     * The stand-in CCM server with the example, in a process of its own:
     * MarketServer [port] (default 12050, the port the gateway's server-config.wsdd names).
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        System.setProperty("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.setProperty("com.sun.corba.ee.ORBServerPort", args.length > 0 ? args[0] : String.valueOf(CcmServer.DEFAULT_PORT));
        ORB orb = ORB.init(new String[0], props);
        serve(orb, CcmServer.start(orb));
        System.out.println("HomeFinder and Counter ready on port " + props.getProperty("com.sun.corba.ee.ORBServerPort"));
        orb.run();
    }

    public static void serve(ORB orb, CcmServer server) throws Exception {
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        server.register("Shop", ShopHomeHelper.id(), ShopHelper.id(),
                poa.servant_to_reference(new ShopHomeImpl(poa)));
        if (orb instanceof com.sun.corba.ee.spi.orb.ORB) {
            ((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference("Counter",
                    poa.servant_to_reference(new CounterImpl()));
        }
    }
}
