package WELTABEX.client.Components;

/**
 * Generated from IDL interface "KeylessCCMHome".
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/KeylessCCMHome:1.0</tt>
 */
public  interface KeylessCCMHomeOperations
{


    /**
     * Implements IDL operation <tt>create_component</tt>.
     * <p>
     * <b>Raises:</b>
     * <ul>{@link CreateFailure}
     * </ul>
     */
    WELTABEX.client.Components.CCMObject create_component()
	throws WELTABEX.client.Components.CreateFailure;


} // interface KeylessCCMHomeOperations
