/*
 * Sample command-line client that calls the addPermission operation of the urn:PermissionManager
 * SOAP service through the Axis servlet on localhost port 8080, passing the role employee, the
 * service urn:corba-hello and the method say_hello. It builds a dynamic Axis Call, prints the
 * returned string, and prints any exception instead of rethrowing it.
 */
package net.privotra.starws2.security.rbac.samples;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;

public class AddPermissionClient
{
    public static void main(String[] args)
    {
        try
        {
            String endpointURL = "http://localhost:8080/axis/servlet/AxisServlet";

            Service service = new Service();
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(endpointURL));

            call
                    .setOperationName(new QName("urn:PermissionManager",
                                                "addPermission"));
            // Values given to invoke are matched to these parameters by position, so the array
            // order must stay role, service, method.
            call.addParameter("role", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("service", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("method", XMLType.XSD_STRING, ParameterMode.IN);
            call.setReturnType(XMLType.XSD_STRING);

            // Invoke the operation.
            String response = (String) call.invoke(new Object[] { "employee",
                                                                 "urn:corba-hello",
                                                                 "say_hello" });
            System.out.println(response);
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
}
