/*
 * Part of the stand-in for a CCM component server (see CcmServer): a configurator of Relay
 * components, either a StandardConfigurator (configure stores the values given by
 * set_configuration as the component's attributes) or a DynamicConnectConfigurator (configure
 * makes the connections given by set_connect_configuration). A component that is not a Relay of
 * this server raises WrongComponentType. A value of the wrong type for a known attribute is
 * answered with CCMException, which configure does not declare.
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.*;

import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

class ConfiguratorServant extends Skeleton implements StandardConfiguratorOperations, DynamicConnectConfiguratorOperations
{
	private boolean dynamic;
	private ConfigValue[] values = new ConfigValue[0];
	private DynamicConnectInfo[] connections = new DynamicConnectInfo[0];

	ConfiguratorServant (CcmServer server, boolean dynamic)
	{
		super (server, new String[] { dynamic ? DynamicConnectConfiguratorHelper.id () : StandardConfiguratorHelper.id (), ConfiguratorHelper.id () });
		this.dynamic = dynamic;
	}

	OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException
	{
		if (op.equals ("configure"))
			configure (CCMObjectHelper.read (in));
		else if (op.equals ("set_configuration") && !dynamic)
			set_configuration (ConfigValuesHelper.read (in));
		else if (op.equals ("set_connect_configuration") && dynamic)
			set_connect_configuration (DynamicConnectInfosHelper.read (in));
		else
			throw new org.omg.CORBA.BAD_OPERATION (op);
		return rh.createReply ();
	}

	public synchronized void set_configuration (ConfigValue[] descr)
	{
		values = descr;
	}

	public synchronized void set_connect_configuration (DynamicConnectInfo[] newConn)
	{
		connections = newConn;
	}

	public synchronized void configure (CCMObject comp) throws WrongComponentType
	{
		Object servant = server.servantOf (comp);
		if (!(servant instanceof ComponentServant))
			throw new WrongComponentType ("not a Relay component");
		ComponentServant relay = (ComponentServant) servant;
		if (!dynamic) {
			if (!relay.apply (values))
				throw new UncheckedUserException (new CCMException (CCMExceptionReason.SYSTEM_ERROR));
			return;
		}
		try {
			for (int i = 0; i < connections.length; i++) {
				DynamicConnectInfo info = connections[i];
				int kind = info.connectPortType.value ();
				if (kind == ConnectType._EMITSTYPE)
					relay.connect_consumer (info.eventSourcePortIdentifier, EventConsumerBaseHelper.narrow (info.connectToRef));
				else if (kind == ConnectType._PUBLISHESTYPE)
					relay.subscribe (info.eventSourcePortIdentifier, EventConsumerBaseHelper.narrow (info.connectToRef));
				else
					relay.connect (info.portIdentifier, info.connectToRef);
			}
		} catch (UserException e) {
			throw new UncheckedUserException (e);
		}
	}
}
