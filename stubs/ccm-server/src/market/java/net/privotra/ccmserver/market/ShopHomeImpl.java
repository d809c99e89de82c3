package net.privotra.ccmserver.market;

import org.omg.PortableServer.POA;

import Market.Shop;
import Market.ShopHelper;
import Market.ShopHomePOA;

/**
 * Stand-in servant of the example home Market::ShopHome: each create() gives a new component.
 */
public class ShopHomeImpl extends ShopHomePOA {
    private POA poa;

    public ShopHomeImpl(POA poa) {
        this.poa = poa;
    }

    public Shop create() {
        try {
            return ShopHelper.narrow(poa.servant_to_reference(new ShopImpl(poa)));
        } catch (Exception e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }
}
