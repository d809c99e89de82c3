package WELTABEX.client.Components;

/**
 * Concrete ConnectionDescription: what ConnectionDescriptionDefaultFactory makes when a ConnectionDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class ConnectionDescriptionImpl extends ConnectionDescription
{
}
