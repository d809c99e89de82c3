package WELTABEX.client.Components;

/**
 * Concrete FacetDescription: what FacetDescriptionDefaultFactory makes when a FacetDescription is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class FacetDescriptionImpl extends FacetDescription
{
}
