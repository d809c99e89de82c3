package WELTABEX.client.Components;

/**
 * Concrete PortDescription: what PortDescriptionDefaultFactory makes when a PortDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class PortDescriptionImpl extends PortDescription
{
}
