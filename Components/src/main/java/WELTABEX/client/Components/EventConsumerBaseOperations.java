/*
 * Declares one operation that takes an event and may reject it with BadEventType.
 */
package WELTABEX.client.Components;

public interface EventConsumerBaseOperations
{
	void push_event (EventBase ev)
		throws BadEventType;
}
