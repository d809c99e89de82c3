/*
 * CORBA object reference type that joins the ReceptaclesOperations methods with
 * org.omg.CORBA.Object.
 */
package WELTABEX.client.Components;

public interface Receptacles
  extends ReceptaclesOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
