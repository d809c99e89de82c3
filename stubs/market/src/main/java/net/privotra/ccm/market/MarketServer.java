package net.privotra.ccm.market;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import Market.ShopHome;
import Market.ShopHomeHelper;

/**
 * Serves the example on a stand-in ORB: a plain Market::Counter object under the corbaloc key
 * "Counter", and the home Market::ShopHome, which is given back for a home finder to hand out.
 */
public class MarketServer {

    public static ShopHome serve(ORB orb) throws Exception {
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        // glassfish-corba answers corbaloc keys from the initial references registered here
        ((com.sun.corba.ee.impl.orb.ORBImpl) orb).register_initial_reference("Counter",
                poa.servant_to_reference(new CounterImpl()));
        return ShopHomeHelper.narrow(poa.servant_to_reference(new ShopHomeImpl(poa)));
    }
}
