/*
 * Typed CORBA reference for a component, joining CCMObjectOperations with the navigation,
 * receptacle and event interfaces.
 */
package WELTABEX.client.Components;

public interface CCMObject
  extends CCMObjectOperations, Navigation, Receptacles, Events, org.omg.CORBA.portable.IDLEntity
{
}
