package WELTABEX.client.Components;

/**
 * Concrete ConsumerDescription: what ConsumerDescriptionDefaultFactory makes when a ConsumerDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class ConsumerDescriptionImpl extends ConsumerDescription
{
}
