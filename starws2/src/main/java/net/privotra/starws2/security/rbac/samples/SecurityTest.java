/*
 * Sample client that asks the urn:xmltoday-delayed-quotes service on localhost port 8082 for the
 * quote of the symbol XXX while sending the credentials CN=Bob and 1234. The float result is
 * printed, or the exception if the call fails.
 */
package net.privotra.starws2.security.rbac.samples;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;

public class SecurityTest
{
    public static void main(String[] args)
    {
        try
        {
            String endpointURL = "http://localhost:8082/axis/servlet/AxisServlet";

            Service service = new Service();
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(endpointURL));

            call.setOperationName(new QName("urn:xmltoday-delayed-quotes",
                                            "getQuote"));
            // The username and password set on the Call are what the server-side MessageContext
            // reports through getUsername and getPassword.
            call.setUsername("CN=Bob");
            call.setPassword("1234");
            call.addParameter("symbol", XMLType.XSD_STRING, ParameterMode.IN);
            // Declaring xsd:float makes invoke return a Float, which the cast below relies on.
            call.setReturnType(XMLType.XSD_FLOAT);

            // Invoke the operation.
            Float response = (Float) call
                    .invoke(new Object[] { "XXX" });
            System.out.println(response);
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
}
