/*
 * Stand-in for a CCM component server (a host program that cannot be had here). Over a real ORB
 * it serves a HomeFinder, the keyless and configurable home of one example component type
 * ("Relay", see ComponentServant), the components that home creates, a StandardConfigurator and a
 * DynamicConnectConfigurator. All state is kept in memory. It is written from the callers' view:
 * the operations, exceptions and helpers of the WELTABEX.client.Components library.
 *
 * Own process: CcmServer [port [iorFile]] prints the HomeFinder's IOR (and writes it to iorFile)
 * and also answers corbaloc::localhost:<port>/HomeFinder; it prints the configurators' IORs too
 * and answers .../StandardConfigurator and .../DynamicConnectConfigurator. get_component_def and get_home_def
 * answer from the Interface Repository named by -Dccm.repository=<IOR or corbaloc>, else nil. In a test: CcmServer.start(orb).
 * More homes (other component types) are served by register(name, homeType, componentType, home).
 */
package net.privotra.ccmserver;

import java.util.Properties;
import java.util.Vector;

import WELTABEX.client.Components.*;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class CcmServer
{
	public static final int DEFAULT_PORT = 12050;

	ORB orb;
	POA poa;
	/** Registered homes: each entry is { name, home type id, component type id, reference }. */
	Vector homes = new Vector ();
	private HomeFinderServant finder;
	private ConfiguratorServant standard;
	private ConfiguratorServant dynamic;

	/**
	 * Serves the stand-in's objects on the given ORB (its root POA is activated) and returns the
	 * server; homeFinder() is the reference to hand to callers.
	 */
	public static CcmServer start (ORB orb) throws Exception
	{
		CcmServer server = new CcmServer ();
		server.orb = orb;
		server.poa = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
		server.poa.the_POAManager ().activate ();
		org.omg.CORBA_2_3.ORB orb23 = (org.omg.CORBA_2_3.ORB) orb;
		orb23.register_value_factory (CookieHelper.id (), new StandInCookie.Factory ());
		orb23.register_value_factory (ConfigValueHelper.id (), new ConfigValueDefaultFactory ());
		orb23.register_value_factory (Message.ID, new Message.Factory ());
		server.finder = new HomeFinderServant (server);
		server.standard = new ConfiguratorServant (server, false);
		server.dynamic = new ConfiguratorServant (server, true);
		HomeServant relayHome = new HomeServant (server);
		server.register ("Relay", HomeServant.HOME_ID, ComponentServant.COMPONENT_ID, relayHome.ref ());
		if (orb instanceof com.sun.corba.ee.spi.orb.ORB) {
			((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference ("HomeFinder", server.homeFinder ());
			((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference ("StandardConfigurator", server.standardConfigurator ());
			((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference ("DynamicConnectConfigurator", server.dynamicConnectConfigurator ());
		}
		return server;
	}

	/** The HomeFinder of this server. */
	public org.omg.CORBA.Object homeFinder ()
	{
		return finder.ref ();
	}

	/** A StandardConfigurator for Relay components. */
	public org.omg.CORBA.Object standardConfigurator ()
	{
		return standard.ref ();
	}

	/** A DynamicConnectConfigurator for Relay components. */
	public org.omg.CORBA.Object dynamicConnectConfigurator ()
	{
		return dynamic.ref ();
	}

	/**
	 * Lets the HomeFinder answer with another home: find_home_by_name(name),
	 * find_home_by_home_type(homeRepositoryId) and find_home_by_component_type(componentRepositoryId)
	 * then return home. The home may live on any ORB.
	 */
	public synchronized void register (String name, String homeRepositoryId, String componentRepositoryId, org.omg.CORBA.Object home)
	{
		homes.addElement (new Object[] { name, homeRepositoryId, componentRepositoryId, home });
	}

	/** The reference of the home found under key in column (0 name, 1 home type, 2 component type), or null. */
	synchronized org.omg.CORBA.Object findHome (int column, String key)
	{
		for (int i = 0; i < homes.size (); i++) {
			Object[] entry = (Object[]) homes.elementAt (i);
			if (entry[column].equals (key))
				return (org.omg.CORBA.Object) entry[3];
		}
		return null;
	}

	/** The servant behind ref when it is one of this server's objects, else null. */
	Object servantOf (org.omg.CORBA.Object ref)
	{
		if (ref == null)
			return null;
		try {
			return poa.reference_to_servant (ref);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The definition of repositoryId in the Interface Repository named by the system property
	 * ccm.repository (an IOR or corbaloc), or nil when none is named.
	 */
	org.omg.CORBA.IRObject lookupDefinition (String repositoryId)
	{
		String url = System.getProperty ("ccm.repository");
		if (url == null)
			return null;
		return org.omg.CORBA.RepositoryHelper.narrow (orb.string_to_object (url)).lookup_id (repositoryId);
	}

	public static void main (String[] args) throws Exception
	{
		setDefault ("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		setDefault ("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
		setDefault ("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		int port = args.length > 0 ? Integer.parseInt (args[0]) : DEFAULT_PORT;
		Properties props = new Properties ();
		props.setProperty ("com.sun.corba.ee.ORBServerHost", "localhost");
		props.setProperty ("com.sun.corba.ee.ORBServerPort", String.valueOf (port));
		ORB orb = ORB.init (new String[0], props);
		CcmServer server = start (orb);
		String ior = orb.object_to_string (server.homeFinder ());
		if (args.length > 1) {
			java.io.FileWriter out = new java.io.FileWriter (args[1]);
			out.write (ior);
			out.close ();
		}
		System.out.println (ior);
		System.out.println ("HomeFinder ready at corbaloc::localhost:" + port + "/HomeFinder");
		System.out.println (orb.object_to_string (server.standardConfigurator ()));
		System.out.println ("StandardConfigurator ready at corbaloc::localhost:" + port + "/StandardConfigurator");
		System.out.println (orb.object_to_string (server.dynamicConnectConfigurator ()));
		System.out.println ("DynamicConnectConfigurator ready at corbaloc::localhost:" + port + "/DynamicConnectConfigurator");
		orb.run ();
	}

	private static void setDefault (String name, String value)
	{
		if (System.getProperty (name) == null)
			System.setProperty (name, value);
	}
}
