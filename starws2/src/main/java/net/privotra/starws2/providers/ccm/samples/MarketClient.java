/*
 * Calls run one after another against two services on the same endpoint and share one Service,
 * whose type mapping registry is joined to CORBATypeMappingImpl before any call. IDL-shaped
 * arguments are built as ComplexType trees through value(). Each call goes through print(), which
 * makes a fresh Call, prints the result and every out or inout value, and turns any failure into
 * one printed line so the later calls still run. text() flattens a result tree into braces for
 * printing.
 */
package net.privotra.starws2.providers.ccm.samples;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.CORBATypeMappingImpl;
import net.privotra.starws2.encoding.CORBA.ComplexType;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Calls the example component's services of the gateway: MarketShop (CCMProvider) and
 * MarketCounter (DynProvider), printing the answers with their out and inout values.
 */
public class MarketClient {
    /**
     * The base address only; print() appends the service name, e.g. ".../services/MarketShop".
     */
    static String endpoint = "http://localhost:8080/axis/services/";

    /** The system property market.address, if set, is the gateway's services address instead. */
    public static void main(String[] args) throws Exception {
        endpoint = System.getProperty("market.address", endpoint);
        Service service = new Service();
        // Every Call comes from this Service, so the registry must be joined before the first
        // createCall.
        CORBATypeMappingImpl.join(service.getTypeMappingRegistry());

        print(service, "MarketShop", "greet", new Object[] {"Ana", "abc"});
        print(service, "MarketShop", "add", new Object[] {new Integer(3), new Integer(4)});
        print(service, "MarketShop", "calls", new Object[0]);
        ComplexType tint = value("Color");
        tint.setValue("GREEN");
        tint.setNamePrefix("tint");
        ComplexType goods = value("Goods");
        goods.add("apple", "label");
        goods.add(new Integer(3), "amount");
        goods.add(tint, "tint");
        ComplexType counts = value("Numbers");
        counts.add(new Integer(1), "item");
        counts.add(new Integer(2), "item");
        print(service, "MarketShop", "restock", new Object[] {goods, counts});
        ComplexType letter = value("Letter");
        letter.add("x", "w");
        print(service, "MarketShop", "shift", new Object[] {"b", letter});
        // the stand-in raises SoldOut for a negative amount: the answer is a fault
        goods.getChild().set(2, new Integer(-2));
        print(service, "MarketShop", "restock", new Object[] {goods, counts});

        ComplexType price = value("Price");
        // The discriminator goes first, ahead of the member it selects.
        price.add(new Integer(1), "discriminator");
        price.add(new Integer(250), "cents");
        print(service, "MarketCounter", "quote", new Object[] {price, new int[] {1, 2, 3}});
        print(service, "MarketCounter", "greet", new Object[] {"Bob", "xyz"});
        // an argument the stand-in refuses: the answer is a fault
        print(service, "MarketCounter", "add", new Object[] {new Integer(Integer.MAX_VALUE), new Integer(1)});
        // an operation the interface does not have: the answer is a fault
        print(service, "MarketCounter", "nosuch", new Object[0]);
    }

    /**
     * Every ComplexType made here shares the one QName and differs only in its postfix, e.g.
     * value("Goods") gives Market.Counter with postfix "Goods".
     */
    static ComplexType value(String type) {
        ComplexType value = new ComplexType();
        value.setType(new QName("http://www.omg.org/IDL-Mapped/", "Market.Counter"));
        value.setNamePostfix(type);
        return value;
    }

    static void print(Service service, String name, String operation, Object[] args) {
        try {
            // A new Call per invocation, so getOutputParams below holds only this call's out
            // values.
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(endpoint + name));
            Object result = call.invoke(operation, args);
            System.out.println(name + "." + operation + " = " + text(result));
            Map outs = call.getOutputParams();
            for (Iterator i = outs.keySet().iterator(); i.hasNext();) {
                Object key = i.next();
                System.out.println("  " + key + " = " + text(outs.get(key)));
            }
        } catch (Exception e) {
            // Catching every Exception here lets the fault cases print their message instead of
            // ending main.
            System.out.println(name + "." + operation + " fault: " + e.getMessage());
        }
    }

    /**
     * Recurses through nested ComplexTypes; e.g. goods above would print as {apple, 3, GREEN} if
     * tint has no children.
     */
    static String text(Object value) {
        if (!(value instanceof ComplexType)) {
            return String.valueOf(value);
        }
        ComplexType complex = (ComplexType) value;
        if (!complex.hasChilds()) {
            return String.valueOf(complex.getValue());
        }
        StringBuffer buffer = new StringBuffer("{");
        // Steps by 2 and prints only even indexes, skipping the odd entries between them.
        for (int i = 0; i < complex.getChild().size(); i += 2) {
            buffer.append(i == 0 ? "" : ", ").append(text(complex.getChild().get(i)));
        }
        return buffer.append("}").toString();
    }
}
