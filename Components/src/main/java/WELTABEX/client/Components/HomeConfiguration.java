/*
 * Object reference type that joins the HomeConfiguration operations with CCMHome and marks the
 * result as an IDL entity.
 */
package WELTABEX.client.Components;

public abstract interface HomeConfiguration
	extends WELTABEX.client.Components.HomeConfigurationOperations, WELTABEX.client.Components.CCMHome, org.omg.CORBA.portable.IDLEntity
{
} // interface HomeConfiguration
