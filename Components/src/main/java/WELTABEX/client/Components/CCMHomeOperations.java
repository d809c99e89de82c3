/*
 * Operations of a CCM home: removing a given component and returning component and home
 * definitions as IRObject references.
 */
package WELTABEX.client.Components;

public interface CCMHomeOperations
{
  void remove_component(CCMObject comp) throws RemoveFailure;
  org.omg.CORBA.IRObject get_component_def();
  org.omg.CORBA.IRObject get_home_def();
}
