package WELTABEX.client.Components;

/**
 * Configurator operations whose connections are supplied as a sequence of DynamicConnectInfo
 * entries.
 */
public interface DynamicConnectConfiguratorOperations extends ConfiguratorOperations
  {

    /**
     * Sets the connect configuration.
     * 
     * @param newConn The DynamicConnectInfo entries to be set.
     */
    void set_connect_configuration (DynamicConnectInfo[] newConn);
  }
