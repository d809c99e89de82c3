package WELTABEX.client.Components;

/**
 * Concrete ReceptacleDescription: what ReceptacleDescriptionDefaultFactory makes when a ReceptacleDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class ReceptacleDescriptionImpl extends ReceptacleDescription
{
}
