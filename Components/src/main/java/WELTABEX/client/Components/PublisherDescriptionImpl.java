package WELTABEX.client.Components;

/**
 * Concrete PublisherDescription: what PublisherDescriptionDefaultFactory makes when a PublisherDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class PublisherDescriptionImpl extends PublisherDescription
{
}
