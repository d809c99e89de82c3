/*
 * Command-line test client that parses Axis options from its arguments and defaults the endpoint
 * to a local processSoapEnvelopeMessageService URL. It builds a SOAP envelope from the fixed text
 * in msg, sends it and prints the envelope that comes back.
 */
package net.privotra.starws2.providers.jms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.utils.Options;

public class MyTestMsg {

	/**
	 * The body holds username, password and message elements, each in its own default namespace.
	 * CDATA keeps the markup and the repeated spaces in the message text from being parsed.
	 */
	public static String msg = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\" > " +
			"<SOAP-ENV:Body>\n"+
			"<username xmlns=\"username\">anonymous</username>\n"+
			"<password xmlns=\"password\">anonymous</password>\n"+		
			"<message xmlns=\"message\"><![CDATA[Text with Important  <b>  whitespace </b> and tags! ]]></message>\n"+		
			"</SOAP-ENV:Body></SOAP-ENV:Envelope>\n";
    
    public String doit (String [] args) throws Exception {

        Options opts = new Options(args);
        opts.setDefaultURL(
              "http://localhost:8080/axis/services/processSoapEnvelopeMessageService");
        Service  service = new Service();

        Call     call    = (Call) service.createCall();

        // A URL given in the arguments takes precedence over the default set above.
        call.setTargetEndpointAddress( new URL(opts.getURL()) );

        // getBytes uses the platform default charset, which is enough because msg is plain ASCII.
        InputStream input =new ByteArrayInputStream(msg.getBytes());
      
        SOAPEnvelope reqenv = new SOAPEnvelope(input);

        // The envelope is sent as it is, and the parsed response envelope is returned.
        SOAPEnvelope resenv = call.invoke(reqenv);
        
        return resenv.toString();

    	}
    
    public static void main(String[] args) throws Exception {
		String res = new MyTestMsg().doit(args);
		System.out.println("This is what you get\n"+res);
		
    }
    

}
