package WELTABEX.client.Components;

/**
 * Concrete ConfigValue: what ConfigValueDefaultFactory makes when a ConfigValue is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class ConfigValueImpl extends ConfigValue
{
}
