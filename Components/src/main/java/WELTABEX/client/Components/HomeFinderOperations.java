/*
 * Three lookups, each returning a CCMHome for a given name, home type or component type, and each
 * declaring HomeNotFound as its failure.
 */
package WELTABEX.client.Components;

public abstract interface HomeFinderOperations
{
	public abstract WELTABEX.client.Components.CCMHome find_home_by_name(String home_name)
		throws WELTABEX.client.Components.HomeNotFound;
	public abstract WELTABEX.client.Components.CCMHome find_home_by_home_type(String home_type)
		throws WELTABEX.client.Components.HomeNotFound;
	public abstract WELTABEX.client.Components.CCMHome find_home_by_component_type(String comp_type)
		throws WELTABEX.client.Components.HomeNotFound;
} // interface HomeFinderOperations
