/*
 * Object reference type for HomeFinderOperations that is also a CORBA Object and an IDL entity.
 */
package WELTABEX.client.Components;

public abstract interface HomeFinder
	extends WELTABEX.client.Components.HomeFinderOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface HomeFinder
