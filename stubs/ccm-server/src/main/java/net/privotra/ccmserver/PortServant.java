/*
 * Part of the stand-in for a CCM component server (see CcmServer): a port object of a Relay
 * component, either its "status" facet (long received(); string last();) or its "input" sink
 * (push_event).
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.*;

import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

class PortServant extends Skeleton implements EventConsumerBaseOperations
{
	private ComponentServant component;

	PortServant (ComponentServant component, String[] ids)
	{
		super (component.server, ids);
		this.component = component;
	}

	OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException
	{
		OutputStream out;
		if (op.equals ("push_event")) {
			push_event (EventBaseHelper.read (in));
			out = rh.createReply ();
		} else if (op.equals ("received")) {
			out = rh.createReply ();
			out.write_long (component.received);
		} else if (op.equals ("last")) {
			out = rh.createReply ();
			out.write_string (component.last);
		} else
			throw new org.omg.CORBA.BAD_OPERATION (op);
		return out;
	}

	public void push_event (EventBase event) throws BadEventType
	{
		component.deliver (event);
	}
}
