/*
 * Component operations added to navigation, receptacles and events: removal, home and primary key
 * lookup, signalling that configuration is complete, and describing its definition and ports.
 */
package WELTABEX.client.Components;

public interface CCMObjectOperations
  extends NavigationOperations, ReceptaclesOperations, EventsOperations
{
  void remove() throws RemoveFailure;
  CCMHome get_ccm_home();
  PrimaryKeyBase get_primary_key() throws NoKeyAvailable;
  void configuration_complete() throws InvalidConfiguration;
  org.omg.CORBA.IRObject get_component_def();
  ComponentPortDescription get_all_ports();
}
