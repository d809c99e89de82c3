/*
 * Checks X.509 certificate signatures against a CA certificate's public key. verify loads the CA
 * certificate from a file and reports the result as a boolean, printing any failure; main runs the
 * same check on root.cer and ca_signed.cer in the working directory and lets a failure escape as
 * an exception.
 */
package net.privotra.starws2.security.rbac;

import java.io.FileInputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class CheckCertSign {
		
	/**
	 * Reads the first certificate in the file through the X.509 factory.
	 */
	private static Certificate getCACertificateInstance(String CACertificateFile)throws Exception{
		
        CertificateFactory cf=CertificateFactory.getInstance("X.509");
        FileInputStream in=new FileInputStream(CACertificateFile);
        Certificate caCertificate=cf.generateCertificate(in);
        in.close();
        
		return caCertificate;
	}
	
	public static void main (String args[]) throws Exception{
        String root="root.cer";
        String ca_signed="ca_signed.cer";
        
        CertificateFactory cf=CertificateFactory.getInstance("X.509");
        FileInputStream in=new FileInputStream(root);
        Certificate cac=cf.generateCertificate(in);
        in.close();
        
        FileInputStream input=new FileInputStream(ca_signed);
        Certificate test=cf.generateCertificate(input);
        input.close();
        
        PublicKey pbk=cac.getPublicKey();
        test.verify(pbk); 
	} 
	
	public static boolean verify(Certificate cert, String CACertificateFile)throws Exception{
		
		Certificate caCertificate=getCACertificateInstance(CACertificateFile);
		
		boolean isValid=false;	
		
	    PublicKey pbk=caCertificate.getPublicKey();
	    
		try{
		    cert.verify(pbk); //如果验签失败，直接抛出异常
		    isValid=true;
		}catch(Exception e){
			isValid=false;
			System.out.println(e);
		} //验签成功，不进入catch区间，直接执行完方法身子里面的语句
        
		return isValid;
	}

}
