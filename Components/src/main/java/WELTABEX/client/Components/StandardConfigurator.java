/*
 * CORBA interface combining StandardConfiguratorOperations with Configurator; it declares nothing
 * itself.
 */
package WELTABEX.client.Components;

public interface StandardConfigurator
    extends StandardConfiguratorOperations, Configurator, org.omg.CORBA.portable.IDLEntity
{
}
