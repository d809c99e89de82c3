/*
 * Marker value type extending CORBA ValueBase that declares no members of its own.
 */
package WELTABEX.client.Components;

public interface PrimaryKeyBase
    extends org.omg.CORBA.portable.ValueBase
{
}
