package WELTABEX.client.Components;

/**
 * Declares configure, which takes a CCMObject and may throw WrongComponentType.
 */
public interface ConfiguratorOperations {
 void configure (CCMObject comp) throws WrongComponentType;
} // interface ConfiguratorOperations
