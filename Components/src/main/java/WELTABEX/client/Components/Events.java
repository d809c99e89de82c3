/*
 * CORBA object reference type that carries the EventsOperations methods.
 */
package WELTABEX.client.Components;

public interface Events
	extends EventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
