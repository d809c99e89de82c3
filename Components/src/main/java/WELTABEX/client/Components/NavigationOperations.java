package WELTABEX.client.Components;

/**
 * Generated from IDL interface "Navigation".
 * <p>
 * <b>IDL:</b> <tt>interface Navigation {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/Navigation:1.0</tt>
 */
public  interface NavigationOperations
{


    /**
     * Implements IDL operation <tt>provide_facet</tt>.
     * <p>
     * <b>Raises:</b>
     * <ul>{@link InvalidName}
     * </ul>
     */
    org.omg.CORBA.Object provide_facet(
	String name
    ) throws WELTABEX.client.Components.InvalidName ;


    /**
     * Implements IDL operation <tt>get_all_facets</tt>.
     */
    WELTABEX.client.Components.FacetDescription[] get_all_facets(
    );


    /**
     * Implements IDL operation <tt>get_named_facets</tt>.
     * <p>
     * <b>Raises:</b>
     * <ul>{@link InvalidName}
     * </ul>
     */
    WELTABEX.client.Components.FacetDescription[] get_named_facets(
	String[] names
    ) throws WELTABEX.client.Components.InvalidName ;


    /**
     * Implements IDL operation <tt>same_component</tt>.
     */
    boolean same_component(
	org.omg.CORBA.Object obj_ref
    );


} // interface NavigationOperations
