package net.privotra.starws2.providers.corba;

import javax.xml.rpc.holders.IntHolder;

import net.privotra.starws2.providers.ccm.CCMProvider;
import WELTABEX.client.Components.HomeFinder;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.utils.Messages;

/**
 * Publishes a plain CORBA object: the same dynamic invocation as CCMProvider, but the object is
 * named by the "objectURL" option (an IOR or corbaloc address) instead of a home and a facet, and
 * its operations are those of the "interfaceName" interface.
 */
public class DynProvider extends CCMProvider {
    protected static final String OPTION_OBJECTURL = "objectURL";

    /**
     * A plain object needs no home finder.
     */
    protected HomeFinder initHomeFinder(SOAPService service) throws AxisFault {
        return null;
    }

    protected org.omg.CORBA.Object getServiceObject(MessageContext msgContext, Handler service, IntHolder scope) throws AxisFault {
        String objectURL = (String) service.getOption(OPTION_OBJECTURL);
        if (objectURL == null || objectURL.length() < 1) {
            throw new AxisFault(Messages.getMessage("noOption00", OPTION_OBJECTURL, msgContext.getTargetService()));
        }
        return orb.string_to_object(objectURL);
    }
}
