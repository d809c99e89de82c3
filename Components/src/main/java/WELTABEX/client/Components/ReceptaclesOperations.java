/*
 * Operations that connect object references to named receptacles and disconnect them, each
 * disconnect naming a Cookie of the kind connect returns, plus queries describing connections and
 * receptacles.
 */
package WELTABEX.client.Components;

public interface ReceptaclesOperations {
    Cookie connect(String conn_name, org.omg.CORBA.Object _obref) throws InvalidName, InvalidConnection, AlreadyConnected, ExceededConnectionLimit;

    void disconnect(String conn_name, Cookie _ck) throws InvalidName, InvalidConnection, CookieRequired, NoConnection;

    ConnectionDescription [] get_connections(String _receptacle_name) throws InvalidName;

    ReceptacleDescription [] get_all_receptacles();

    ReceptacleDescription [] get_named_receptacles(String[] names) throws InvalidName;

}
