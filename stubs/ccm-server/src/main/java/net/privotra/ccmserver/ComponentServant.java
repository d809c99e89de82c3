/*
 * Part of the stand-in for a CCM component server (see CcmServer): a Relay component, as if from
 *   component Relay {
 *     attribute string prefix;
 *     provides Status status;            // long received(); string last();
 *     uses Object peer;                  // simplex
 *     uses multiple EventConsumerBase listeners;   // at most LIMIT connections
 *     consumes Message input;
 *     publishes Message output;          // at most LIMIT subscribers
 *     emits Message log;
 *   };
 * An event pushed into "input" is counted and passed on, with the prefix put before its text, to
 * the subscribers of "output" and the consumer connected to "log". Components of a keyless home
 * have no primary key. configuration_complete refuses attributes the component does not have.
 */
package net.privotra.ccmserver;

import java.util.Hashtable;
import java.util.Vector;

import WELTABEX.client.Components.*;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Each request arrives at call, which picks the operation by name, reads its arguments from the
 * request stream, runs the matching method and writes any result into the reply; void operations
 * get an empty reply and unknown names raise BAD_OPERATION. The "listeners" and "output"
 * connections are kept as {cookie, reference} pairs, at most LIMIT of each, and are found again by
 * cookie. apply rejects a non-string "prefix" before it stores any value, so a rejected batch
 * leaves the attributes unchanged. deliver gathers its targets while holding the lock and pushes
 * the event only after releasing it. remove deactivates both port servants and the component, then
 * has the home forget it.
 */
class ComponentServant extends Skeleton implements CCMObjectOperations
{
	static final String COMPONENT_ID = "IDL:ccmserver/Relay:1.0";
	static final String STATUS_ID = "IDL:ccmserver/Status:1.0";
	static final String CONSUMER_ID = "IDL:ccmserver/MessageConsumer:1.0";
	static final String OBJECT_ID = "IDL:omg.org/CORBA/Object:1.0";
	static final int LIMIT = 2;

	private HomeServant home;
	private Hashtable attributes = new Hashtable ();
	private PortServant status;
	private PortServant input;
	private org.omg.CORBA.Object peer;
	private Vector listeners = new Vector ();	// { StandInCookie, Object }
	private Vector subscribers = new Vector ();	// { StandInCookie, EventConsumerBase }
	private EventConsumerBase log;
	int received;
	String last = "";

	ComponentServant (CcmServer server, HomeServant home)
	{
		super (server, new String[] { COMPONENT_ID, CCMObjectHelper.id (), NavigationHelper.id (), ReceptaclesHelper.id (), EventsHelper.id () });
		this.home = home;
		status = new PortServant (this, new String[] { STATUS_ID });
		input = new PortServant (this, new String[] { CONSUMER_ID, EventConsumerBaseHelper.id () });
	}

	OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException
	{
		OutputStream out = null;
		if (op.equals ("remove")) remove ();
		else if (op.equals ("get_ccm_home")) {
			out = rh.createReply ();
			CCMHomeHelper.write (out, get_ccm_home ());
		} else if (op.equals ("get_primary_key")) {
			PrimaryKeyBase key = get_primary_key ();
			out = rh.createReply ();
			PrimaryKeyBaseHelper.write (out, key);
		} else if (op.equals ("configuration_complete")) configuration_complete ();
		else if (op.equals ("get_component_def")) {
			out = rh.createReply ();
			out.write_Object (get_component_def ());
		} else if (op.equals ("get_all_ports")) {
			out = rh.createReply ();
			ComponentPortDescriptionHelper.write (out, get_all_ports ());
		} else if (op.equals ("provide_facet")) {
			org.omg.CORBA.Object facet = provide_facet (FeatureNameHelper.read (in));
			out = rh.createReply ();
			out.write_Object (facet);
		} else if (op.equals ("get_all_facets")) {
			out = rh.createReply ();
			FacetDescriptionsHelper.write (out, get_all_facets ());
		} else if (op.equals ("get_named_facets")) {
			FacetDescription[] facets = get_named_facets (NameListHelper.read (in));
			out = rh.createReply ();
			FacetDescriptionsHelper.write (out, facets);
		} else if (op.equals ("same_component")) {
			boolean same = same_component (in.read_Object ());
			out = rh.createReply ();
			out.write_boolean (same);
		} else if (op.equals ("connect")) {
			Cookie ck = connect (FeatureNameHelper.read (in), in.read_Object ());
			out = rh.createReply ();
			CookieHelper.write (out, ck);
		} else if (op.equals ("disconnect")) disconnect (FeatureNameHelper.read (in), CookieHelper.read (in));
		else if (op.equals ("get_connections")) {
			ConnectionDescription[] connections = get_connections (FeatureNameHelper.read (in));
			out = rh.createReply ();
			ConnectionDescriptionsHelper.write (out, connections);
		} else if (op.equals ("get_all_receptacles")) {
			out = rh.createReply ();
			ReceptacleDescriptionsHelper.write (out, get_all_receptacles ());
		} else if (op.equals ("get_named_receptacles")) {
			ReceptacleDescription[] receptacles = get_named_receptacles (NameListHelper.read (in));
			out = rh.createReply ();
			ReceptacleDescriptionsHelper.write (out, receptacles);
		} else if (op.equals ("get_consumer")) {
			EventConsumerBase consumer = get_consumer (FeatureNameHelper.read (in));
			out = rh.createReply ();
			EventConsumerBaseHelper.write (out, consumer);
		} else if (op.equals ("subscribe")) {
			Cookie ck = subscribe (FeatureNameHelper.read (in), EventConsumerBaseHelper.read (in));
			out = rh.createReply ();
			CookieHelper.write (out, ck);
		} else if (op.equals ("unsubscribe")) unsubscribe (FeatureNameHelper.read (in), CookieHelper.read (in));
		else if (op.equals ("connect_consumer")) connect_consumer (FeatureNameHelper.read (in), EventConsumerBaseHelper.read (in));
		else if (op.equals ("disconnect_consumer")) {
			EventConsumerBase consumer = disconnect_consumer (FeatureNameHelper.read (in));
			out = rh.createReply ();
			EventConsumerBaseHelper.write (out, consumer);
		} else if (op.equals ("get_all_consumers")) {
			out = rh.createReply ();
			ConsumerDescriptionsHelper.write (out, get_all_consumers ());
		} else if (op.equals ("get_named_consumers")) {
			ConsumerDescription[] consumers = get_named_consumers (NameListHelper.read (in));
			out = rh.createReply ();
			ConsumerDescriptionsHelper.write (out, consumers);
		} else if (op.equals ("get_all_emitters")) {
			out = rh.createReply ();
			EmitterDescriptionsHelper.write (out, get_all_emitters ());
		} else if (op.equals ("get_named_emitters")) {
			EmitterDescription[] emitters = get_named_emitters (NameListHelper.read (in));
			out = rh.createReply ();
			EmitterDescriptionsHelper.write (out, emitters);
		} else if (op.equals ("get_all_publishers")) {
			out = rh.createReply ();
			PublisherDescriptionsHelper.write (out, get_all_publishers ());
		} else if (op.equals ("get_named_publishers")) {
			PublisherDescription[] publishers = get_named_publishers (NameListHelper.read (in));
			out = rh.createReply ();
			PublisherDescriptionsHelper.write (out, publishers);
		} else
			throw new org.omg.CORBA.BAD_OPERATION (op);
		return out != null ? out : rh.createReply ();
	}

	// configuration

	/** Stores the values as attributes; false when a known attribute gets a value of the wrong type. */
	synchronized boolean apply (ConfigValue[] values)
	{
		for (int i = 0; i < values.length; i++) {
			if (values[i].name.equals ("prefix") && values[i].value.type ().kind () != TCKind.tk_string)
				return false;
		}
		for (int i = 0; i < values.length; i++)
			attributes.put (values[i].name, values[i].value);
		return true;
	}

	public synchronized void configuration_complete () throws InvalidConfiguration
	{
		java.util.Enumeration names = attributes.keys ();
		while (names.hasMoreElements ()) {
			String name = (String) names.nextElement ();
			if (!name.equals ("prefix"))
				throw new InvalidConfiguration ("no attribute " + name);
		}
	}

	private synchronized String prefix ()
	{
		Any value = (Any) attributes.get ("prefix");
		return value == null ? "" : value.extract_string ();
	}

	// CCMObject

	public void remove ()
	{
		status.deactivate ();
		input.deactivate ();
		deactivate ();
		home.forget (this);
	}

	public CCMHome get_ccm_home ()
	{
		return CCMHomeHelper.unchecked_narrow (home.ref ());
	}

	public PrimaryKeyBase get_primary_key () throws NoKeyAvailable
	{
		throw new NoKeyAvailable ("components of a keyless home have no key");
	}

	public org.omg.CORBA.IRObject get_component_def ()
	{
		return server.lookupDefinition (COMPONENT_ID);
	}

	public ComponentPortDescription get_all_ports ()
	{
		ComponentPortDescription ports = new ComponentPortDescriptionImpl ();
		ports.facets = get_all_facets ();
		ports.receptacles = get_all_receptacles ();
		ports.consumers = get_all_consumers ();
		ports.emitters = get_all_emitters ();
		ports.publishers = get_all_publishers ();
		return ports;
	}

	// Navigation

	public org.omg.CORBA.Object provide_facet (String name) throws InvalidName
	{
		if (!name.equals ("status"))
			throw new InvalidName (name);
		return status.ref ();
	}

	public FacetDescription[] get_all_facets ()
	{
		FacetDescription facet = new FacetDescriptionImpl ();
		facet.name = "status";
		facet.type_id = STATUS_ID;
		facet.facet_ref = status.ref ();
		return new FacetDescription[] { facet };
	}

	public FacetDescription[] get_named_facets (String[] names) throws InvalidName
	{
		for (int i = 0; i < names.length; i++)
			provide_facet (names[i]);
		FacetDescription[] facets = new FacetDescription[names.length];
		for (int i = 0; i < names.length; i++)
			facets[i] = get_all_facets ()[0];
		return facets;
	}

	public boolean same_component (org.omg.CORBA.Object ref)
	{
		Object servant = server.servantOf (ref);
		return servant == this || servant == status || servant == input;
	}

	// Receptacles

	public synchronized Cookie connect (String name, org.omg.CORBA.Object connection)
		throws InvalidName, InvalidConnection, AlreadyConnected, ExceededConnectionLimit
	{
		if (name.equals ("peer")) {
			if (connection == null)
				throw new InvalidConnection ("nil reference");
			if (peer != null)
				throw new AlreadyConnected ("peer");
			peer = connection;
			return null;
		}
		if (!name.equals ("listeners"))
			throw new InvalidName (name);
		if (connection == null || !connection._is_a (EventConsumerBaseHelper.id ()))
			throw new InvalidConnection ("not an EventConsumerBase");
		if (listeners.size () >= LIMIT)
			throw new ExceededConnectionLimit ("listeners");
		StandInCookie ck = StandInCookie.create ();
		listeners.addElement (new Object[] { ck, connection });
		return ck;
	}

	public synchronized void disconnect (String name, Cookie ck)
		throws InvalidName, InvalidConnection, CookieRequired, NoConnection
	{
		if (name.equals ("peer")) {
			if (peer == null)
				throw new NoConnection ("peer");
			peer = null;
			return;
		}
		if (!name.equals ("listeners"))
			throw new InvalidName (name);
		if (ck == null)
			throw new CookieRequired ("listeners");
		listeners.removeElement (find (listeners, ck));
	}

	/** The entry of list whose cookie is ck. */
	private static Object[] find (Vector list, Cookie ck) throws InvalidConnection
	{
		for (int i = 0; i < list.size (); i++) {
			Object[] entry = (Object[]) list.elementAt (i);
			if (((StandInCookie) entry[0]).same (ck))
				return entry;
		}
		throw new InvalidConnection ("unknown cookie");
	}

	public synchronized ConnectionDescription[] get_connections (String name) throws InvalidName
	{
		if (name.equals ("peer")) {
			if (peer == null)
				return new ConnectionDescription[0];
			ConnectionDescription connection = new ConnectionDescriptionImpl ();
			connection.objref = peer;
			return new ConnectionDescription[] { connection };
		}
		if (!name.equals ("listeners"))
			throw new InvalidName (name);
		ConnectionDescription[] connections = new ConnectionDescription[listeners.size ()];
		for (int i = 0; i < connections.length; i++) {
			Object[] entry = (Object[]) listeners.elementAt (i);
			connections[i] = new ConnectionDescriptionImpl ();
			connections[i].ck = (Cookie) entry[0];
			connections[i].objref = (org.omg.CORBA.Object) entry[1];
		}
		return connections;
	}

	public ReceptacleDescription[] get_all_receptacles ()
	{
		try {
			return get_named_receptacles (new String[] { "peer", "listeners" });
		} catch (InvalidName e) {
			throw new org.omg.CORBA.INTERNAL (e.toString ());
		}
	}

	public ReceptacleDescription[] get_named_receptacles (String[] names) throws InvalidName
	{
		ReceptacleDescription[] receptacles = new ReceptacleDescription[names.length];
		for (int i = 0; i < names.length; i++) {
			receptacles[i] = new ReceptacleDescriptionImpl ();
			receptacles[i].connections = get_connections (names[i]);
			receptacles[i].name = names[i];
			receptacles[i].is_multiple = names[i].equals ("listeners");
			receptacles[i].type_id = receptacles[i].is_multiple ? EventConsumerBaseHelper.id () : OBJECT_ID;
		}
		return receptacles;
	}

	// Events

	public EventConsumerBase get_consumer (String name) throws InvalidName
	{
		if (!name.equals ("input"))
			throw new InvalidName (name);
		return EventConsumerBaseHelper.unchecked_narrow (input.ref ());
	}

	public synchronized Cookie subscribe (String name, EventConsumerBase subscriber)
		throws InvalidName, InvalidConnection, ExceededConnectionLimit
	{
		if (!name.equals ("output"))
			throw new InvalidName (name);
		if (subscriber == null)
			throw new InvalidConnection ("nil subscriber");
		if (subscribers.size () >= LIMIT)
			throw new ExceededConnectionLimit ("output");
		StandInCookie ck = StandInCookie.create ();
		subscribers.addElement (new Object[] { ck, subscriber });
		return ck;
	}

	public synchronized void unsubscribe (String name, Cookie ck) throws InvalidName, InvalidConnection
	{
		if (!name.equals ("output"))
			throw new InvalidName (name);
		subscribers.removeElement (find (subscribers, ck));
	}

	public synchronized void connect_consumer (String name, EventConsumerBase consumer)
		throws InvalidName, AlreadyConnected, InvalidConnection
	{
		if (!name.equals ("log"))
			throw new InvalidName (name);
		if (consumer == null)
			throw new InvalidConnection ("nil consumer");
		if (log != null)
			throw new AlreadyConnected ("log");
		log = consumer;
	}

	public synchronized EventConsumerBase disconnect_consumer (String name) throws InvalidName, NoConnection
	{
		if (!name.equals ("log"))
			throw new InvalidName (name);
		if (log == null)
			throw new NoConnection ("log");
		EventConsumerBase consumer = log;
		log = null;
		return consumer;
	}

	public ConsumerDescription[] get_all_consumers ()
	{
		ConsumerDescription consumer = new ConsumerDescriptionImpl ();
		consumer.name = "input";
		consumer.type_id = CONSUMER_ID;
		consumer.consumer = EventConsumerBaseHelper.unchecked_narrow (input.ref ());
		return new ConsumerDescription[] { consumer };
	}

	public ConsumerDescription[] get_named_consumers (String[] names) throws InvalidName
	{
		ConsumerDescription[] consumers = new ConsumerDescription[names.length];
		for (int i = 0; i < names.length; i++) {
			get_consumer (names[i]);
			consumers[i] = get_all_consumers ()[0];
		}
		return consumers;
	}

	public synchronized EmitterDescription[] get_all_emitters ()
	{
		EmitterDescription emitter = new EmitterDescriptionImpl ();
		emitter.name = "log";
		emitter.type_id = CONSUMER_ID;
		emitter.consumer = log;
		return new EmitterDescription[] { emitter };
	}

	public EmitterDescription[] get_named_emitters (String[] names) throws InvalidName
	{
		EmitterDescription[] emitters = new EmitterDescription[names.length];
		for (int i = 0; i < names.length; i++) {
			if (!names[i].equals ("log"))
				throw new InvalidName (names[i]);
			emitters[i] = get_all_emitters ()[0];
		}
		return emitters;
	}

	public synchronized PublisherDescription[] get_all_publishers ()
	{
		PublisherDescription publisher = new PublisherDescriptionImpl ();
		publisher.name = "output";
		publisher.type_id = CONSUMER_ID;
		publisher.consumers = new SubscriberDescription[subscribers.size ()];
		for (int i = 0; i < subscribers.size (); i++) {
			Object[] entry = (Object[]) subscribers.elementAt (i);
			publisher.consumers[i] = new SubscriberDescriptionImpl ();
			publisher.consumers[i].ck = (Cookie) entry[0];
			publisher.consumers[i].consumer = (EventConsumerBase) entry[1];
		}
		return new PublisherDescription[] { publisher };
	}

	public PublisherDescription[] get_named_publishers (String[] names) throws InvalidName
	{
		PublisherDescription[] publishers = new PublisherDescription[names.length];
		for (int i = 0; i < names.length; i++) {
			if (!names[i].equals ("output"))
				throw new InvalidName (names[i]);
			publishers[i] = get_all_publishers ()[0];
		}
		return publishers;
	}

	/** An event pushed into "input": counted, then passed on with the prefix. */
	void deliver (EventBase event) throws BadEventType
	{
		if (!(event instanceof Message))
			throw new BadEventType (Message.ID);
		Message out = new Message (prefix () + ((Message) event).text);
		Vector targets = new Vector ();
		synchronized (this) {
			received++;
			last = out.text;
			for (int i = 0; i < subscribers.size (); i++)
				targets.addElement (((Object[]) subscribers.elementAt (i))[1]);
			if (log != null)
				targets.addElement (log);
		}
		for (int i = 0; i < targets.size (); i++)
			((EventConsumerBase) targets.elementAt (i)).push_event (out);
	}
}
