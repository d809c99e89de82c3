package WELTABEX.client.Components;

/**
 * Generated from IDL interface "KeylessCCMHome".
 * <p>
 * <b>Repository ID:</b> <tt>IDL:omg.org/Components/KeylessCCMHome:1.0</tt>
 */
public  interface KeylessCCMHome
   extends KeylessCCMHomeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{


} // interface KeylessCCMHome
