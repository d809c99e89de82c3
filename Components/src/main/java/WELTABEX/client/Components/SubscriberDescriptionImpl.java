package WELTABEX.client.Components;

/**
 * Concrete SubscriberDescription: what SubscriberDescriptionDefaultFactory makes when a SubscriberDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class SubscriberDescriptionImpl extends SubscriberDescription
{
}
