package net.privotra.starws2.security.rbac.samples;

import java.io.FileWriter;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;

import net.privotra.starws2.security.rbac.RBACUtil;

/**
 * Calls the gateway's SignedEcho service through the client chain "signed" (SignatureHandler)
 * or its EncryptedEcho service through "encrypted" (EncryptionHandler), both from
 * conf/security/client-config.wsdd under starws.home. Usage:
 * SecureClient signed|encrypted [file the request sent is written to]
 */
public class SecureClient
{
    public static void main(String[] args)
    {
        try
        {
            String endpointURL = "http://localhost:8080/axis/services/"
                    + (args[0].equals("signed") ? "SignedEcho" : "EncryptedEcho");

            Service service = new Service(new FileProvider(RBACUtil.getSystemRootPath()
                    + "/conf/security/client-config.wsdd"));
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(endpointURL));
            // the client-side service whose request chain signs or encrypts
            call.setPortName(new QName(args[0]));
            call.setOperationName(new QName("urn:starws-echo", "echo"));

            Object response = call.invoke(new Object[] { "hello" });
            System.out.println(response);
            if (args.length > 1)
            {
                FileWriter w = new FileWriter(args[1]);
                w.write(call.getMessageContext().getRequestMessage().getSOAPPartAsString());
                w.close();
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
}
