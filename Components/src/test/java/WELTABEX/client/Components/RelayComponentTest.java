/*
 * JUnit tests drive the generated Components stubs from a client ORB against CcmServer instances,
 * each on its own ORB in the same JVM, so every call crosses IIOP on localhost. start builds the
 * client ORB and one shared server. Tests reach server objects either through IORs stringified by
 * remote or through corbaloc object keys. servers maps each CcmServer to its ORB, so remote can
 * stringify with the owning ORB and stop can destroy them all. Each test creates its own
 * component; homeAndConfiguratorsConfigureComponents starts a separate server, so its home
 * settings do not reach the shared one.
 */
package WELTABEX.client.Components;

import static org.junit.Assert.*;

import java.util.Properties;

import net.privotra.ccmserver.CcmServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import WELTABEX.client.example.RelayClient;

/**
 * The library's stubs and helpers, in a caller's ORB, against the CCM server
 * stand-in running on a second ORB in this JVM (calls go over IIOP on localhost).
 */
public class RelayComponentTest
{
	private static ORB orb;
	private static POA poa;
	/**
	 * Raw Hashtable mapping each CcmServer to its ORB; only startServer adds to it.
	 */
	private static java.util.Hashtable servers = new java.util.Hashtable ();
	private static CcmServer server;
	private static HomeFinder finder;

	@BeforeClass
	public static void start () throws Exception
	{
		Properties props = new Properties ();
		// Makes the client ORB publish localhost as its host in the references it creates, such as
		// the Consumer references the component calls back.
		props.setProperty ("com.sun.corba.ee.ORBServerHost", "localhost");
		orb = ORB.init (new String[0], props);
		// Same factories as the example client, needed for Cookie, description and Message values
		// in replies.
		RelayClient.registerValueFactories (orb);
		poa = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
		poa.the_POAManager ().activate ();
		// Port 0 leaves the port choice to the ORB.
		server = startServer (0);
		finder = HomeFinderHelper.narrow (remote (server, "finder"));
	}

	@AfterClass
	public static void stop ()
	{
		// Destroys the client ORB first, then every server ORB, including the extra ones tests
		// started.
		orb.destroy ();
		java.util.Enumeration orbs = servers.elements ();
		while (orbs.hasMoreElements ())
			((ORB) orbs.nextElement ()).destroy ();
	}

	/** A stand-in on its own ORB, on the given port when it is not 0. */
	private static CcmServer startServer (int port) throws Exception
	{
		Properties props = new Properties ();
		props.setProperty ("com.sun.corba.ee.ORBServerHost", "localhost");
		// With port 0 no port property is set and the ORB picks one. A fixed port is needed only
		// where a test builds corbaloc URLs.
		if (port != 0)
			props.setProperty ("com.sun.corba.ee.ORBServerPort", String.valueOf (port));
		ORB serverOrb = ORB.init (new String[0], props);
		CcmServer server = CcmServer.start (serverOrb);
		// Recorded so remote can find the ORB that owns this server's objects, and stop can
		// destroy it.
		servers.put (server, serverOrb);
		return server;
	}

	/** The caller's reference to one of the stand-in's objects, through its IOR string. */
	private static org.omg.CORBA.Object remote (CcmServer server, String which)
	{
		// Any key other than "finder" or "standard" selects the DynamicConnectConfigurator.
		org.omg.CORBA.Object ref = which.equals ("finder") ? server.homeFinder ()
			: which.equals ("standard") ? server.standardConfigurator () : server.dynamicConnectConfigurator ();
		ORB serverOrb = (ORB) servers.get (server);
		// Stringifying with the server ORB and parsing with the client ORB yields a reference the
		// client reaches through its own ORB.
		return orb.string_to_object (serverOrb.object_to_string (ref));
	}

	private static CCMObject create (HomeFinder finder) throws Exception
	{
		// Looks the home up by name each time, so the component comes from whichever server this
		// finder belongs to.
		return KeylessCCMHomeHelper.narrow (finder.find_home_by_name ("Relay")).create_component ();
	}

	private static EventConsumerBase consumer (RelayClient.Consumer servant) throws Exception
	{
		// Activates the servant on the client root POA; the resulting reference is what the
		// component calls back.
		return EventConsumerBaseHelper.narrow (poa.servant_to_reference (servant));
	}

	private static ConfigValue value (String name, Any any)
	{
		ConfigValue value = new ConfigValueImpl ();
		value.name = name;
		value.value = any;
		return value;
	}

	private static Any string (String s)
	{
		Any any = orb.create_any ();
		any.insert_string (s);
		return any;
	}

	@Test
	public void findsHomesByNameHomeTypeAndComponentType () throws Exception
	{
		CCMHome home = finder.find_home_by_name ("Relay");
		assertTrue (home._is_equivalent (finder.find_home_by_home_type ("IDL:ccmserver/RelayHome:1.0")));
		assertTrue (home._is_equivalent (finder.find_home_by_component_type (RelayClient.RELAY_ID)));
		try {
			// An unknown component type id must raise HomeNotFound.
			finder.find_home_by_component_type ("IDL:ccmserver/Nothing:1.0");
			fail ();
		} catch (HomeNotFound e) {
		}
	}

	@Test
	public void keylessHomeCreatesAndRemovesComponents () throws Exception
	{
		CCMHome home = finder.find_home_by_name ("Relay");
		CCMObject comp = KeylessCCMHomeHelper.narrow (home).create_component ();
		assertTrue (comp.get_ccm_home ()._is_equivalent (home));
		assertNull (home.get_component_def ());
		assertNull (home.get_home_def ());
		// After removal the reference reports non-existent, and a second removal fails with reason
		// REMOVE_ERROR.
		home.remove_component (comp);
		assertTrue (comp._non_existent ());
		try {
			home.remove_component (comp);
			fail ();
		} catch (RemoveFailure e) {
			assertEquals (CCMExceptionReason._REMOVE_ERROR, e.reason);
		}
	}

	@Test
	public void componentNavigatesToFacetsAndDescribesItsPorts () throws Exception
	{
		CCMObject comp = create (finder);
		org.omg.CORBA.Object status = comp.provide_facet ("status");
		assertTrue (comp.same_component (status));
		// The finder belongs to no component, so same_component is false.
		assertFalse (comp.same_component (finder));
		FacetDescription[] facets = comp.get_named_facets (new String[] { "status" });
		assertEquals ("IDL:ccmserver/Status:1.0", facets[0].type_id);
		// get_named_facets and get_all_facets must give equivalent references for the single
		// facet.
		assertTrue (facets[0].facet_ref._is_equivalent (comp.get_all_facets ()[0].facet_ref));
		comp.configuration_complete ();
		assertNull (comp.get_component_def ());
		ComponentPortDescription ports = comp.get_all_ports ();
		assertEquals ("status", ports.facets[0].name);
		// Two receptacles: peer, which is simplex, and listeners, which other tests read at index
		// 1.
		assertEquals (2, ports.receptacles.length);
		assertEquals ("input", ports.consumers[0].name);
		assertEquals ("log", ports.emitters[0].name);
		assertEquals ("output", ports.publishers[0].name);
		try {
			comp.get_primary_key ();
			fail ();
		} catch (NoKeyAvailable e) {
		}
		try {
			// One unknown name fails the whole request, even though status is valid.
			comp.get_named_facets (new String[] { "status", "nope" });
			fail ();
		} catch (InvalidName e) {
		}
		comp.remove ();
		try {
			// Once removed, the component's object no longer exists, so navigation raises
			// OBJECT_NOT_EXIST.
			comp.provide_facet ("status");
			fail ();
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
		}
	}

	@Test
	public void simplexReceptacleConnectsOnce () throws Exception
	{
		CCMObject comp = create (finder);
		org.omg.CORBA.Object status = comp.provide_facet ("status");
		// A simplex connect returns no cookie.
		assertNull (comp.connect ("peer", status));
		assertTrue (comp.get_connections ("peer")[0].objref._is_equivalent (status));
		try {
			comp.connect ("peer", status);
			fail ();
		} catch (AlreadyConnected e) {
		}
		try {
			// A null target is refused with InvalidConnection.
			comp.connect ("peer", null);
			fail ();
		} catch (InvalidConnection e) {
		}
		// A simplex disconnect needs no cookie; the second attempt finds nothing to disconnect.
		comp.disconnect ("peer", null);
		try {
			comp.disconnect ("peer", null);
			fail ();
		} catch (NoConnection e) {
		}
		try {
			// output is a publisher, not a receptacle, so get_connections rejects the name.
			comp.get_connections ("output");
			fail ();
		} catch (InvalidName e) {
		}
	}

	@Test
	public void multiplexReceptacleNeedsCookies () throws Exception
	{
		CCMObject comp = create (finder);
		EventConsumerBase listener = consumer (new RelayClient.Consumer ());
		Cookie first = comp.connect ("listeners", listener);
		// After two connections, a third connect of the same listener raises
		// ExceededConnectionLimit, so listeners holds at most two.
		Cookie second = comp.connect ("listeners", comp.get_consumer ("input"));
		ReceptacleDescription listeners = comp.get_named_receptacles (new String[] { "listeners" })[0];
		assertTrue (listeners.is_multiple);
		assertEquals (2, listeners.connections.length);
		assertTrue (listeners.connections[0].objref._is_equivalent (listener));
		try {
			comp.connect ("listeners", listener);
			fail ();
		} catch (ExceededConnectionLimit e) {
		}
		try {
			// A multiplex disconnect requires a cookie.
			comp.disconnect ("listeners", null);
			fail ();
		} catch (CookieRequired e) {
		}
		// connections[0].ck is the cookie of the first connection taken from the description; once
		// used, the Cookie returned by connect matches nothing.
		comp.disconnect ("listeners", listeners.connections[0].ck);
		try {
			comp.disconnect ("listeners", first);
			fail ();
		} catch (InvalidConnection e) {
		}
		try {
			// The status facet is not an event consumer, so listeners refuses it.
			comp.connect ("listeners", comp.provide_facet ("status"));
			fail ();
		} catch (InvalidConnection e) {
		}
		comp.disconnect ("listeners", second);
		// After both disconnects, listeners at index 1 has no connections.
		assertEquals (0, comp.get_all_receptacles ()[1].connections.length);
	}

	@Test
	public void eventsReachSubscribersAndTheEmittersConsumer () throws Exception
	{
		CCMObject comp = create (finder);
		RelayClient.Consumer subscriber = new RelayClient.Consumer ();
		RelayClient.Consumer logger = new RelayClient.Consumer ();
		EventConsumerBase subscriberRef = consumer (subscriber);
		Cookie ck = comp.subscribe ("output", subscriberRef);
		comp.connect_consumer ("log", consumer (logger));
		EventConsumerBase input = comp.get_consumer ("input");
		assertTrue (input._is_equivalent (comp.get_named_consumers (new String[] { "input" })[0].consumer));
		// One push reaches both the output subscriber and the consumer connected to the log
		// emitter.
		input.push_event (new RelayClient.Message ("one"));
		assertEquals ("[one]", subscriber.texts ().toString ());
		assertEquals ("[one]", logger.texts ().toString ());
		PublisherDescription output = comp.get_named_publishers (new String[] { "output" })[0];
		assertTrue (output.consumers[0].consumer._is_equivalent (subscriberRef));
		assertNotNull (comp.get_named_emitters (new String[] { "log" })[0].consumer);
		try {
			// The log emitter holds a single consumer, so a second connect raises
			// AlreadyConnected.
			comp.connect_consumer ("log", subscriberRef);
			fail ();
		} catch (AlreadyConnected e) {
		}
		comp.disconnect_consumer ("log");
		try {
			comp.disconnect_consumer ("log");
			fail ();
		} catch (NoConnection e) {
		}
		// Unsubscribing with the cookie from the description ends the subscription, so the cookie
		// from subscribe is then invalid.
		comp.unsubscribe ("output", output.consumers[0].ck);
		try {
			comp.unsubscribe ("output", ck);
			fail ();
		} catch (InvalidConnection e) {
		}
		input.push_event (new RelayClient.Message ("two"));
		// With both paths disconnected, "two" reaches no one, and subscriber still holds only
		// "one".
		assertEquals (1, subscriber.texts ().size ());
		assertNull (comp.get_all_emitters ()[0].consumer);
		assertEquals (0, comp.get_all_publishers ()[0].consumers.length);
	}

	@Test
	public void eventPortsRefuseWhatTheyCannotTake () throws Exception
	{
		CCMObject comp = create (finder);
		EventConsumerBase subscriber = consumer (new RelayClient.Consumer ());
		// Subscribing the same reference twice is accepted; the third subscribe hits the output
		// limit of two.
		comp.subscribe ("output", subscriber);
		comp.subscribe ("output", subscriber);
		try {
			comp.subscribe ("output", subscriber);
			fail ();
		} catch (ExceededConnectionLimit e) {
		}
		try {
			comp.subscribe ("input", subscriber);
			fail ();
		} catch (InvalidName e) {
		}
		try {
			comp.connect_consumer ("log", null);
			fail ();
		} catch (InvalidConnection e) {
		}
		try {
			// push_event(null) is refused by the input sink with the Message id as the expected
			// type.
			comp.get_consumer ("input").push_event (null);
			fail ();
		} catch (BadEventType e) {
			assertEquals (RelayClient.Message.ID, e.expected_event_type);
		}
	}

	@Test
	public void homeAndConfiguratorsConfigureComponents () throws Exception
	{
		CcmServer server = startServer (0);
		HomeFinder finder = HomeFinderHelper.narrow (remote (server, "finder"));
		HomeConfiguration home = HomeConfigurationHelper.narrow (finder.find_home_by_name ("Relay"));
		StandardConfigurator standard = StandardConfiguratorHelper.narrow (remote (server, "standard"));
		// The configurator carries prefix "A:" and the home applies it to each new component, so
		// pushing "x" publishes "A:x".
		standard.set_configuration (new ConfigValue[] { value ("prefix", string ("A:")) });
		home.set_configurator (standard);
		home.complete_component_configuration (true);
		CCMObject comp = create (finder);
		RelayClient.Consumer subscriber = new RelayClient.Consumer ();
		comp.subscribe ("output", consumer (subscriber));
		comp.get_consumer ("input").push_event (new RelayClient.Message ("x"));
		assertEquals ("[A:x]", subscriber.texts ().toString ());

		DynamicConnectConfigurator dynamic = DynamicConnectConfiguratorHelper.narrow (remote (server, "dynamic"));
		org.omg.CORBA.Object status = comp.provide_facet ("status");
		// peer gets the status facet as a provides connection; the second entry connects
		// subscriber to the log emitter, named in the last field.
		dynamic.set_connect_configuration (new DynamicConnectInfo[] {
			new DynamicConnectInfo ("peer", ConnectType.PROVIDESTYPE, status, ""),
			new DynamicConnectInfo ("", ConnectType.EMITSTYPE, consumer (subscriber), "log") });
		dynamic.configure (comp);
		assertTrue (comp.get_connections ("peer")[0].objref._is_equivalent (status));
		assertNotNull (comp.get_all_emitters ()[0].consumer);

		home.set_configurator (null);
		home.complete_component_configuration (false);
		// An unknown name such as colour makes configuration_complete fail with
		// InvalidConfiguration.
		home.set_configuration_values (new ConfigValue[] { value ("colour", string ("red")) });
		try {
			create (finder).configuration_complete ();
			fail ();
		} catch (InvalidConfiguration e) {
		}
		Any number = orb.create_any ();
		number.insert_long (5);
		// A long where prefix was given as a string makes create_component fail with reason
		// CREATE_ERROR.
		home.set_configuration_values (new ConfigValue[] { value ("prefix", number) });
		try {
			create (finder);
			fail ();
		} catch (CreateFailure e) {
			assertEquals (CCMExceptionReason._CREATE_ERROR, e.reason);
		}
		// After disable_home_configuration, further set_configuration_values calls raise
		// BAD_INV_ORDER.
		home.disable_home_configuration ();
		try {
			home.set_configuration_values (new ConfigValue[0]);
			fail ();
		} catch (org.omg.CORBA.BAD_INV_ORDER e) {
		}
	}

	@Test
	public void configuratorsAnswerOnTheKeysTheStandInPublishes () throws Exception
	{
		// Binds a socket on port 0 to learn a free port, then closes it so the new server can take
		// that port.
		java.net.ServerSocket socket = new java.net.ServerSocket (0);
		int port = socket.getLocalPort ();
		socket.close ();
		startServer (port);
		// corbaloc lets the client resolve server objects by their keys without exchanging IORs.
		String at = "corbaloc::localhost:" + port + "/";
		HomeFinder finder = HomeFinderHelper.narrow (orb.string_to_object (at + "HomeFinder"));
		StandardConfiguratorHelper.narrow (orb.string_to_object (at + "StandardConfigurator"))
			.set_configuration (new ConfigValue[] { value ("prefix", string ("B:")) });
		CCMObject comp = create (finder);
		// The StandardConfigurator key is narrowed to the base Configurator interface before
		// configure is called.
		ConfiguratorHelper.narrow (orb.string_to_object (at + "StandardConfigurator")).configure (comp);
		RelayClient.Consumer subscriber = new RelayClient.Consumer ();
		comp.subscribe ("output", consumer (subscriber));
		comp.get_consumer ("input").push_event (new RelayClient.Message ("y"));
		assertEquals ("[B:y]", subscriber.texts ().toString ());

		org.omg.CORBA.Object status = comp.provide_facet ("status");
		Configurator dynamic = ConfiguratorHelper.narrow (orb.string_to_object (at + "DynamicConnectConfigurator"));
		DynamicConnectConfiguratorHelper.narrow (dynamic).set_connect_configuration (new DynamicConnectInfo[] {
			new DynamicConnectInfo ("peer", ConnectType.PROVIDESTYPE, status, "") });
		dynamic.configure (comp);
		assertTrue (comp.get_connections ("peer")[0].objref._is_equivalent (status));
	}

	@Test
	public void configuratorsRefuseForeignComponentsAndBadValues () throws Exception
	{
		CCMObject comp = create (finder);
		Configurator configurator = ConfiguratorHelper.narrow (remote (server, "standard"));
		try {
			// unchecked_narrow skips the type check, so the finder travels as a CCMObject and the
			// configurator answers WrongComponentType.
			configurator.configure (CCMObjectHelper.unchecked_narrow (finder));
			fail ();
		} catch (WrongComponentType e) {
		}
		Any number = orb.create_any ();
		number.insert_long (5);
		StandardConfiguratorHelper.narrow (configurator).set_configuration (new ConfigValue[] { value ("prefix", number) });
		try {
			// The bad prefix makes configure fail with a CCMException, which Configurator does not
			// declare, so the stub turns it into UNKNOWN with that id in its message.
			configurator.configure (comp);
			fail ();
		} catch (org.omg.CORBA.UNKNOWN e) {
			assertTrue (e.getMessage ().indexOf (CCMExceptionHelper.id ()) >= 0);
		}
	}
}
