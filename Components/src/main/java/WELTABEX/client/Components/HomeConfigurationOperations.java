/*
 * Declares the four operations that HomeConfiguration adds to those it inherits from
 * CCMHomeOperations. _HomeConfigurationStub objects stand in for it when references are read or
 * narrowed.
 */
package WELTABEX.client.Components;

public abstract interface HomeConfigurationOperations
	extends WELTABEX.client.Components.CCMHomeOperations
{
	public abstract void set_configurator(WELTABEX.client.Components.Configurator configurator);
	public abstract void set_configuration_values(WELTABEX.client.Components.ConfigValue[] config);
	public abstract void complete_component_configuration(boolean completeOnCreate);
	public abstract void disable_home_configuration();
} // interface HomeConfigurationOperations
