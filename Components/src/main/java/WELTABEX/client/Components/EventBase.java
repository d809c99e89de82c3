/*
 * Root type for events; every event is a CORBA value type.
 */
package WELTABEX.client.Components;

public interface EventBase
	extends org.omg.CORBA.portable.ValueBase
{
}
