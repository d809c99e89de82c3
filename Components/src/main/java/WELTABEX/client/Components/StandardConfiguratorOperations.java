/*
 * Adds set_configuration, taking ConfigValue entries, to ConfiguratorOperations.
 */
package WELTABEX.client.Components;

public interface StandardConfiguratorOperations extends ConfiguratorOperations {
 void set_configuration (ConfigValue[] descr);
} // interface StandardConfiguratorOperations
