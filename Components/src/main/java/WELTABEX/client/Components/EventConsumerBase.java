package WELTABEX.client.Components;

/**
 * Object reference type for event sinks. Its operations are declared in
 * EventConsumerBaseOperations.
 */
public interface EventConsumerBase
	extends EventConsumerBaseOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
