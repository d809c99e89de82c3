/*
 * Declares the event port operations on a component. They cover looking up a consumer by sink
 * name, subscribing and unsubscribing, connecting and disconnecting a single consumer, and listing
 * consumer, emitter and publisher descriptions, either all or by name.
 */
package WELTABEX.client.Components;

public interface EventsOperations
{
	EventConsumerBase get_consumer (String sink_name)
		throws InvalidName;
	/**
	 * The returned Cookie is the value unsubscribe later takes to identify this subscription.
	 */
	Cookie subscribe (String publisher_name, EventConsumerBase subscriber)
		throws InvalidName, InvalidConnection, ExceededConnectionLimit;
	void unsubscribe (String publisher_name, Cookie ck)
		throws InvalidName, InvalidConnection;
	void connect_consumer (String emitter_name, EventConsumerBase subscriber)
		throws InvalidName, AlreadyConnected, InvalidConnection;
	EventConsumerBase disconnect_consumer (String source_name)
		throws InvalidName, NoConnection;
	ConsumerDescription[] get_all_consumers ();
	ConsumerDescription[] get_named_consumers (String[] names)
		throws InvalidName;
	EmitterDescription[] get_all_emitters ();
	EmitterDescription[] get_named_emitters (String[] names)
		throws InvalidName;
	PublisherDescription[] get_all_publishers ();
	PublisherDescription[] get_named_publishers (String[] names)
		throws InvalidName;
}
