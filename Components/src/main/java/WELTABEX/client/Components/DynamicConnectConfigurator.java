package WELTABEX.client.Components;

/**
*  A configurator that sets up connections dynamically.
*/

public interface DynamicConnectConfigurator extends DynamicConnectConfiguratorOperations, Configurator, org.omg.CORBA.portable.IDLEntity
  {
  }//interface DynamicConnectConfigurator
