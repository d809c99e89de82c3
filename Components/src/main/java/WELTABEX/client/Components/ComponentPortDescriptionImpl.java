package WELTABEX.client.Components;

/**
 * Concrete ComponentPortDescription: what ComponentPortDescriptionDefaultFactory makes when a ComponentPortDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class ComponentPortDescriptionImpl extends ComponentPortDescription
{
}
