package net.privotra.ccmserver.market;

import org.omg.PortableServer.POA;

import Market.Counter;
import Market.CounterHelper;
import Market.ShopPOA;

/**
 * Stand-in servant of the example component Market::Shop: it provides one Counter facet and
 * counts the calls of calls() since the last reset().
 */
public class ShopImpl extends ShopPOA {
    private POA poa;
    private Counter counter = null;
    private int calls = 0;

    public ShopImpl(POA poa) {
        this.poa = poa;
    }

    public synchronized Counter provide_counter() {
        if (counter == null) {
            try {
                counter = CounterHelper.narrow(poa.servant_to_reference(new CounterImpl()));
            } catch (Exception e) {
                throw new org.omg.CORBA.INTERNAL(e.toString());
            }
        }
        return counter;
    }

    public synchronized int calls() {
        return ++calls;
    }

    public synchronized void reset() {
        calls = 0;
    }
}
