package WELTABEX.client.Components;

/**
 * Generated from IDL interface "Navigation".
 * <p>
 * <b>IDL:</b> <tt>interface Navigation {...}</tt>
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/Navigation:1.0</tt>
 */
public  interface Navigation
   extends NavigationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{


} // interface Navigation
