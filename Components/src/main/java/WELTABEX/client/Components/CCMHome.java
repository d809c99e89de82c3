/*
 * Typed CORBA object reference for a CCM home, joining CCMHomeOperations with CORBA object
 * behaviour.
 */
package WELTABEX.client.Components;

public interface CCMHome
  extends CCMHomeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
