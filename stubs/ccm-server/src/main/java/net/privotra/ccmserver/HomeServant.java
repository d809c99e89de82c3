/*
 * Part of the stand-in for a CCM component server (see CcmServer): the keyless, configurable home
 * of Relay components. create_component applies the home's configuration in this order: the
 * values given by set_configuration_values, then the configurator's configure, then (when
 * complete_component_configuration(true) was called) configuration_complete. Any failure there
 * answers CreateFailure. After disable_home_configuration the four configuration operations raise
 * BAD_INV_ORDER.
 */
package net.privotra.ccmserver;

import java.util.Vector;

import WELTABEX.client.Components.*;

import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * get_component_def and get_home_def give nil unless the system property ccm.repository names an
 * Interface Repository, unlike a CCM home, whose get_component_def and get_home_def return the
 * definitions of its component and home types.
 */
class HomeServant extends Skeleton implements KeylessCCMHomeOperations, HomeConfigurationOperations
{
	static final String HOME_ID = "IDL:ccmserver/RelayHome:1.0";

	private Vector components = new Vector ();
	private ConfigValue[] values = new ConfigValue[0];
	private Configurator configurator;
	private boolean completeOnCreate;
	private boolean disabled;

	HomeServant (CcmServer server)
	{
		super (server, new String[] { HOME_ID, HomeConfigurationHelper.id (), KeylessCCMHomeHelper.id (), CCMHomeHelper.id () });
	}

	OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException
	{
		OutputStream out;
		if (op.equals ("create_component")) {
			CCMObject comp = create_component ();
			out = rh.createReply ();
			CCMObjectHelper.write (out, comp);
		} else if (op.equals ("remove_component")) {
			remove_component (CCMObjectHelper.read (in));
			out = rh.createReply ();
		} else if (op.equals ("get_component_def")) {
			out = rh.createReply ();
			out.write_Object (get_component_def ());
		} else if (op.equals ("get_home_def")) {
			out = rh.createReply ();
			out.write_Object (get_home_def ());
		} else if (op.equals ("set_configurator")) {
			set_configurator (ConfiguratorHelper.read (in));
			out = rh.createReply ();
		} else if (op.equals ("set_configuration_values")) {
			set_configuration_values (ConfigValuesHelper.read (in));
			out = rh.createReply ();
		} else if (op.equals ("complete_component_configuration")) {
			complete_component_configuration (in.read_boolean ());
			out = rh.createReply ();
		} else if (op.equals ("disable_home_configuration")) {
			disable_home_configuration ();
			out = rh.createReply ();
		} else
			throw new org.omg.CORBA.BAD_OPERATION (op);
		return out;
	}

	public CCMObject create_component () throws CreateFailure
	{
		ComponentServant servant = new ComponentServant (server, this);
		CCMObject comp = CCMObjectHelper.narrow (servant.ref ());
		try {
			synchronized (this) {
				if (!servant.apply (values))
					throw new CreateFailure ("bad configuration value", CCMExceptionReason._CREATE_ERROR);
				if (configurator != null)
					configurator.configure (comp);
				if (completeOnCreate)
					servant.configuration_complete ();
				components.addElement (servant);
			}
		} catch (CreateFailure e) {
			servant.deactivate ();
			throw e;
		} catch (Exception e) {
			servant.deactivate ();
			throw new CreateFailure (e.toString (), CCMExceptionReason._CREATE_ERROR);
		}
		return comp;
	}

	public synchronized void remove_component (CCMObject comp) throws RemoveFailure
	{
		Object servant = server.servantOf (comp);
		if (!components.contains (servant))
			throw new RemoveFailure ("not a component of this home", CCMExceptionReason._REMOVE_ERROR);
		((ComponentServant) servant).remove ();
	}

	/** Called by a component that goes away. */
	synchronized void forget (ComponentServant servant)
	{
		components.removeElement (servant);
	}

	public org.omg.CORBA.IRObject get_component_def ()
	{
		return server.lookupDefinition (ComponentServant.COMPONENT_ID);
	}

	public org.omg.CORBA.IRObject get_home_def ()
	{
		return server.lookupDefinition (HOME_ID);
	}

	public synchronized void set_configurator (Configurator configurator)
	{
		checkEnabled ();
		this.configurator = configurator;
	}

	public synchronized void set_configuration_values (ConfigValue[] config)
	{
		checkEnabled ();
		values = config;
	}

	public synchronized void complete_component_configuration (boolean completeOnCreate)
	{
		checkEnabled ();
		this.completeOnCreate = completeOnCreate;
	}

	public synchronized void disable_home_configuration ()
	{
		checkEnabled ();
		disabled = true;
	}

	private void checkEnabled ()
	{
		if (disabled)
			throw new org.omg.CORBA.BAD_INV_ORDER ("home configuration is disabled");
	}
}
