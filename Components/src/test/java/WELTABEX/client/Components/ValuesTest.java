/*
 * Round-trip tests for generated IDL helpers, holders and value types, run against the ORB that
 * ORB.init returns. One ORB is made once for the class and passed to
 * RelayClient.registerValueFactories before any test runs. Each test marshals through that ORB in
 * one of two ways: into an Any with a helper's insert and extract, or onto a CDR output stream
 * that is read back through create_input_stream. Besides the values that come back, the tests
 * check the reported type codes. They also check that extracting or reading as the wrong type
 * fails with BAD_OPERATION or MARSHAL.
 */
package WELTABEX.client.Components;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Values written and read by the library's helpers through the ORB's own CDR streams and Anys.
 */
public class ValuesTest
{
	/**
	 * Shared by every test and set once before any of them runs.
	 */
	private static ORB orb;

	/**
	 * Runs once before the tests, so the valuetypes read back later have factories registered on
	 * this same ORB.
	 */
	@BeforeClass
	public static void initOrb ()
	{
		// No arguments and no properties, so this is the default ORB.
		orb = ORB.init (new String[0], null);
		WELTABEX.client.example.RelayClient.registerValueFactories (orb);
	}

	@Test
	public void testStructSequenceWithEnumRoundTripsThroughAny ()
	{
		// The two entries use different enum members, so the checks on back[1] show that the
		// sequence keeps both order and each element's own enum.
		DynamicConnectInfo[] infos = new DynamicConnectInfo[] {
			new DynamicConnectInfo ("left", ConnectType.EMITSTYPE, null, "src"),
			new DynamicConnectInfo ("right", ConnectType.PUBLISHESTYPE, null, "")
		};
		Any any = orb.create_any ();
		DynamicConnectInfosHelper.insert (any, infos);
		DynamicConnectInfo[] back = DynamicConnectInfosHelper.extract (any);
		assertEquals (2, back.length);
		assertEquals ("right", back[1].portIdentifier);
		// assertSame rather than assertEquals: the Java mapping of IDL enums gives one instance
		// per member, so the extracted value must be that very constant.
		assertSame (ConnectType.PUBLISHESTYPE, back[1].connectPortType);
		assertEquals ("src", back[0].eventSourcePortIdentifier);
	}

	@Test
	public void testExceptionWithEnumMemberRoundTripsThroughStream ()
	{
		CCMException ex = new CCMException ();
		ex.reason = CCMExceptionReason.NO_SUCH_ENTITY;
		// The stream is read back from its start through create_input_stream, with no remote call
		// involved.
		OutputStream out = orb.create_output_stream ();
		CCMExceptionHelper.write (out, ex);
		assertSame (CCMExceptionReason.NO_SUCH_ENTITY, CCMExceptionHelper.read (out.create_input_stream ()).reason);
		// The helper's type code must report an enum kind as well.
		assertEquals (org.omg.CORBA.TCKind.tk_enum, CCMExceptionReasonHelper.type ().kind ());
	}

	@Test
	public void nestedValueTypesRoundTripThroughHolders ()
	{
		// One cookie is shared by the connection and the subscriber, and the same connection is
		// listed twice in the receptacle, so the stream carries repeated values inside nested
		// ones.
		CookieImpl ck = new CookieImpl ();
		ck.cookieValue = new byte[] { 7, 8 };
		ConnectionDescription connection = new ConnectionDescriptionImpl ();
		connection.ck = ck;
		ReceptacleDescription receptacle = new ReceptacleDescriptionImpl ();
		receptacle.name = "peer";
		receptacle.type_id = "IDL:omg.org/CORBA/Object:1.0";
		receptacle.is_multiple = true;
		receptacle.connections = new ConnectionDescription[] { connection, connection };
		SubscriberDescription subscriber = new SubscriberDescriptionImpl ();
		subscriber.ck = ck;
		PublisherDescription publisher = new PublisherDescriptionImpl ();
		publisher.name = "output";
		publisher.type_id = "IDL:ccmserver/MessageConsumer:1.0";
		publisher.consumers = new SubscriberDescription[] { subscriber };
		ComponentPortDescription ports = new ComponentPortDescriptionImpl ();
		// Every sequence member is set, the unused ones to empty arrays, before the whole
		// description is written.
		ports.facets = new FacetDescription[0];
		ports.receptacles = new ReceptacleDescription[] { receptacle };
		ports.consumers = new ConsumerDescription[0];
		ports.emitters = new EmitterDescription[0];
		ports.publishers = new PublisherDescription[] { publisher };

		OutputStream out = orb.create_output_stream ();
		// The holder writes the whole value graph in one call and reads it back in one call.
		new ComponentPortDescriptionHolder (ports)._write (out);
		ComponentPortDescriptionHolder holder = new ComponentPortDescriptionHolder ();
		holder._read (out.create_input_stream ());
		ReceptacleDescription back = holder.value.receptacles[0];
		assertEquals ("peer", back.name);
		assertTrue (back.is_multiple);
		assertEquals (2, back.connections.length);
		// The repeated second connection still yields the cookie bytes after the round trip, and
		// the cast holds, so the cookie comes back as a CookieImpl.
		assertArrayEquals (new byte[] { 7, 8 }, ((CookieImpl) back.connections[1].ck).cookieValue);
		// objref was never set, so it reads back as null.
		assertNull (back.connections[0].objref);
		assertEquals ("output", holder.value.publishers[0].name);
		assertEquals (1, holder.value.publishers[0].consumers.length);
		// The holder reports a value type code, not a struct.
		assertEquals (org.omg.CORBA.TCKind.tk_value, holder._type ().kind ());
	}

	@Test
	public void configValuesCarryAnysThroughAny ()
	{
		ConfigValue value = new ConfigValueImpl ();
		value.name = "prefix";
		// The member is itself an Any, so one Any ends up nested inside the outer one.
		value.value = orb.create_any ();
		value.value.insert_string ("A:");
		Any any = orb.create_any ();
		ConfigValuesHelper.insert (any, new ConfigValue[] { value });
		ConfigValue[] back = ConfigValuesHelper.extract (any);
		assertEquals ("prefix", back[0].name);
		assertEquals ("A:", back[0].value.extract_string ());
		// Extracting with another sequence's helper must fail with BAD_OPERATION, because its type
		// code does not match the one inserted.
		try {
			ConnectionDescriptionsHelper.extract (any);
			fail ();
		} catch (org.omg.CORBA.BAD_OPERATION e) {
		}
	}

	@Test
	public void referencesAndExceptionsTravelInAnys () throws Exception
	{
		POA poa = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
		// create_reference makes a reference with the component's repository id without activating
		// a servant, and unchecked_narrow wraps it without contacting it.
		org.omg.CORBA.Object ref = poa.create_reference (CCMObjectHelper.id ());
		Any any = orb.create_any ();
		CCMObjectHelper.insert (any, CCMObjectHelper.unchecked_narrow (ref));
		CCMObject comp = CCMObjectHelper.extract (any);
		// The extracted object is the generated stub, and _is_equivalent compares it with the
		// original reference.
		assertTrue (comp instanceof _CCMObjectStub);
		assertTrue (comp._is_equivalent (ref));
		// narrow returns null for null instead of throwing.
		assertNull (CCMHomeHelper.narrow (null));
		try {
			// The Any still holds a component reference, so extracting it as a home must fail.
			CCMHomeHelper.extract (any);
			fail ();
		} catch (org.omg.CORBA.BAD_OPERATION e) {
		}

		// Inserting replaces the Any's content, so the same Any now carries an exception whose
		// reason is an integer code.
		RemoveFailureHelper.insert (any, new RemoveFailure (CCMExceptionReason._REMOVE_ERROR));
		assertEquals (CCMExceptionReason._REMOVE_ERROR, RemoveFailureHelper.extract (any).reason);
		OutputStream out = orb.create_output_stream ();
		// An exception's encoding starts with its repository id, so reading one exception as
		// another fails with MARSHAL.
		InvalidConnectionHelper.write (out, new InvalidConnection ());
		try {
			CookieRequiredHelper.read (out.create_input_stream ());
			fail ();
		} catch (org.omg.CORBA.MARSHAL e) {
		}
	}
}
