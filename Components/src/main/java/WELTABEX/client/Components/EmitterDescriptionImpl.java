package WELTABEX.client.Components;

/**
 * Concrete EmitterDescription: what EmitterDescriptionDefaultFactory makes when a EmitterDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class EmitterDescriptionImpl extends EmitterDescription
{
}
