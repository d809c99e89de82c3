/*
 * Remote configurator reference type: its operations plus CORBA object behaviour.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.IDLEntity;

public interface Configurator extends ConfiguratorOperations, org.omg.CORBA.Object, IDLEntity {

}
