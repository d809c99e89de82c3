/*
 * Example caller of the Components library. It finds the home of the Relay component through the
 * HomeFinder reference given as first argument (an IOR or corbaloc::localhost:12050/HomeFinder),
 * configures the home, creates a component, navigates to its "status" facet, connects its own
 * event consumer to the "listeners" receptacle, subscribes it to the "output" event source,
 * pushes a Message with the second argument as text into the "input" sink, and prints what came
 * back, ending with the component's port descriptions.
 */
package WELTABEX.client.example;

import java.util.Properties;
import java.util.Vector;

import WELTABEX.client.Components.*;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.StreamableValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class RelayClient
{
	/**
	 * Repository id of the Relay component type; main looks the home up by it, and the test class
	 * reuses it.
	 */
	public static final String RELAY_ID = "IDL:ccmserver/Relay:1.0";

	/**
	 * args[0] is required and is read without a length check; args[1] is optional.
	 */
	public static void main (String[] args) throws Exception
	{
		// These properties must be in place before ORB.init reads them.
		setDefault ("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		setDefault ("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
		setDefault ("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		// Empty args and Properties, so the ORB takes its classes from the system properties set
		// above.
		ORB orb = ORB.init (new String[0], new Properties ());
		// Registered before any remote call, so replies carrying Cookies, port descriptions or
		// Messages can be unmarshalled.
		registerValueFactories (orb);
		POA poa = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
		// Activating the root POA manager lets the Consumer reference made later accept incoming
		// push_event calls.
		poa.the_POAManager ().activate ();
		// With a single argument the pushed text is "hello".
		String text = args.length > 1 ? args[1] : "hello";

		HomeFinder finder = HomeFinderHelper.narrow (orb.string_to_object (args[0]));
		CCMHome home = finder.find_home_by_component_type (RELAY_ID);
		// Shows whether the home also answers as a KeylessCCMHome, which the narrow before
		// create_component relies on.
		System.out.println ("home found for " + RELAY_ID + ": " + home._is_a (KeylessCCMHomeHelper.id ()));
		ConfigValue prefix = new ConfigValueImpl ();
		prefix.name = "prefix";
		prefix.value = orb.create_any ();
		prefix.value.insert_string ("relayed: ");
		// Set before create_component so the new component takes the prefix; events published on
		// output are then expected to start with it.
		HomeConfigurationHelper.narrow (home).set_configuration_values (new ConfigValue[] { prefix });
		CCMObject comp = KeylessCCMHomeHelper.narrow (home).create_component ();
		comp.configuration_complete ();
		System.out.println ("component created, same home: " + comp.get_ccm_home ()._is_equivalent (home));

		org.omg.CORBA.Object status = comp.provide_facet ("status");
		System.out.println ("facet status belongs to the component: " + comp.same_component (status));

		Consumer consumer = new Consumer ();
		// servant_to_reference activates the Consumer implicitly on the root POA; the
		// EventConsumerBase id it must answer to comes from Consumer._all_interfaces.
		EventConsumerBase me = EventConsumerBaseHelper.narrow (poa.servant_to_reference (consumer));
		// The same reference goes into the listeners receptacle and the output subscription, and
		// each returns a Cookie needed later to undo it.
		Cookie connection = comp.connect ("listeners", me);
		System.out.println ("receptacle listeners: " + comp.get_connections ("listeners").length + " connection(s)");
		Cookie subscription = comp.subscribe ("output", me);
		// consumer.texts() is read right after this push and reports whatever reached this process
		// by then.
		comp.get_consumer ("input").push_event (new Message (text));
		System.out.println ("event pushed: " + text + ", event received: " + consumer.texts ());

		// The status facet has no typed stub here, so last is called through the DII. The string
		// return type is set before invoke so the result can be extracted as a string.
		org.omg.CORBA.Request request = status._request ("last");
		request.set_return_type (orb.get_primitive_tc (TCKind.tk_string));
		request.invoke ();
		System.out.println ("status.last(): " + request.return_value ().extract_string ());

		ComponentPortDescription ports = comp.get_all_ports ();
		print ("facet", ports.facets);
		print ("receptacle", ports.receptacles);
		print ("consumer", ports.consumers);
		print ("emitter", ports.emitters);
		print ("publisher", ports.publishers);
		// Reads the first publisher; while the subscription is still active, its count includes
		// this client's reference.
		System.out.println ("subscribers of output: " + ports.publishers[0].consumers.length);

		// Teardown runs in reverse order of setup, using the cookies from subscribe and connect,
		// before the component is removed.
		comp.unsubscribe ("output", subscription);
		comp.disconnect ("listeners", connection);
		comp.remove ();
		// shutdown(false) returns without waiting for requests in progress; destroy then releases
		// the ORB.
		orb.shutdown (false);
		orb.destroy ();
	}

	private static void print (String kind, PortDescription[] ports)
	{
		// Each port prints as "port <kind> <name> : <type_id>"; an empty array prints nothing.
		for (int i = 0; i < ports.length; i++)
			System.out.println ("port " + kind + " " + ports[i].name + " : " + ports[i].type_id);
	}

	/** Value factories for the library's value types and for the Message event. */
	public static void registerValueFactories (ORB orb)
	{
		// register_value_factory is a CORBA 2.3 operation, so the ORB must be a CORBA_2_3 ORB or
		// this cast throws ClassCastException.
		org.omg.CORBA_2_3.ORB orb23 = (org.omg.CORBA_2_3.ORB) orb;
		orb23.register_value_factory (CookieHelper.id (), new CookieDefaultFactory ());
		orb23.register_value_factory (PortDescriptionHelper.id (), new PortDescriptionDefaultFactory ());
		orb23.register_value_factory (FacetDescriptionHelper.id (), new FacetDescriptionDefaultFactory ());
		orb23.register_value_factory (ConnectionDescriptionHelper.id (), new ConnectionDescriptionDefaultFactory ());
		orb23.register_value_factory (ReceptacleDescriptionHelper.id (), new ReceptacleDescriptionDefaultFactory ());
		orb23.register_value_factory (ConsumerDescriptionHelper.id (), new ConsumerDescriptionDefaultFactory ());
		orb23.register_value_factory (EmitterDescriptionHelper.id (), new EmitterDescriptionDefaultFactory ());
		orb23.register_value_factory (SubscriberDescriptionHelper.id (), new SubscriberDescriptionDefaultFactory ());
		orb23.register_value_factory (PublisherDescriptionHelper.id (), new PublisherDescriptionDefaultFactory ());
		orb23.register_value_factory (ComponentPortDescriptionHelper.id (), new ComponentPortDescriptionDefaultFactory ());
		orb23.register_value_factory (ConfigValueHelper.id (), new ConfigValueDefaultFactory ());
		// Message.Factory is keyed by Message.ID, the same id Message writes as its truncatable
		// id.
		orb23.register_value_factory (Message.ID, new Message.Factory ());
	}

	private static void setDefault (String name, String value)
	{
		// Only absent properties are written, so a value passed on the command line with -D is
		// kept.
		if (System.getProperty (name) == null)
			System.setProperty (name, value);
	}

	/** The caller's mapping of the component's event type: eventtype Message { public string text; }. */
	public static class Message implements EventBase, StreamableValue
	{
		/**
		 * Used as the value type id, in the TypeCode, and by Consumer when it reports
		 * BadEventType.
		 */
		public static final String ID = "IDL:ccmserver/Message:1.0";
		public String text;

		public Message ()
		{
		}

		public Message (String text)
		{
			this.text = text;
		}

		public String[] _truncatable_ids ()
		{
			// Lists only its own id, so no base type is offered as a truncation target.
			return new String[] { ID };
		}

		public void _read (InputStream in)
		{
			// The state is the single string; _read, _write and the TypeCode below must agree on
			// it.
			text = in.read_string ();
		}

		public void _write (OutputStream out)
		{
			out.write_string (text);
		}

		public org.omg.CORBA.TypeCode _type ()
		{
			// ORB.init() with no arguments gives the singleton ORB, which is enough to build
			// TypeCodes.
			ORB orb = ORB.init ();
			org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[1];
			members[0] = new org.omg.CORBA.ValueMember ();
			members[0].name = "text";
			members[0].type = orb.get_primitive_tc (TCKind.tk_string);
			members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
			// VM_NONE marks a plain value type, and EventBaseHelper.type() makes EventBase its
			// concrete base.
			return orb.create_value_tc (ID, "Message", org.omg.CORBA.VM_NONE.value, EventBaseHelper.type (), members);
		}

		public static class Factory implements org.omg.CORBA.portable.ValueFactory
		{
			public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
			{
				// Hands read_value a fresh Message, which it fills through _read.
				return is.read_value (new Message ());
			}
		}
	}

	/** The caller's own event sink: keeps the text of every Message pushed to it. */
	public static class Consumer extends Servant implements InvokeHandler, EventConsumerBaseOperations
	{
		/**
		 * Guarded by the Consumer monitor: push_event and texts are both synchronized.
		 */
		private Vector texts = new Vector ();

		public String[] _all_interfaces (POA poa, byte[] objectId)
		{
			// The most derived id comes first; EventConsumerBase follows so references to this
			// servant narrow with EventConsumerBaseHelper.
			return new String[] { "IDL:ccmserver/MessageConsumer:1.0", EventConsumerBaseHelper.id () };
		}

		/**
		 * Only push_event is served. Any other operation name gets BAD_OPERATION.
		 */
		public OutputStream _invoke (String op, InputStream in, ResponseHandler rh)
		{
			if (!op.equals ("push_event"))
				throw new org.omg.CORBA.BAD_OPERATION (op);
			try {
				push_event (EventBaseHelper.read (in));
				return rh.createReply ();
			} catch (BadEventType e) {
				// BadEventType is returned as a user exception reply, so the remote sender
				// receives BadEventType itself rather than a system exception.
				OutputStream out = rh.createExceptionReply ();
				BadEventTypeHelper.write (out, e);
				return out;
			}
		}

		public synchronized void push_event (EventBase event) throws BadEventType
		{
			// A null event also fails this check, so push_event(null) answers BadEventType with
			// Message.ID as the expected type.
			if (!(event instanceof Message))
				throw new BadEventType (Message.ID);
			texts.addElement (((Message) event).text);
		}

		public synchronized Vector texts ()
		{
			// Returns a copy, so callers can read or print it while further events arrive.
			return new Vector (texts);
		}
	}
}
