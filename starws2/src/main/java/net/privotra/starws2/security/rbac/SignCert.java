/*
 * Command-line tool that issues a certificate for a client. It takes the client's existing X.509
 * certificate and replaces its validity, serial number, issuer and signature algorithm. It then
 * signs the result with a CA private key read from a keystore and saves it as a certificate entry
 * in a new keystore file. Options come in flag and value pairs; file options are appended to the
 * system root path, while passwords, aliases and the store type are used as given. Other fields of
 * the client certificate, such as its subject and public key, are kept.
 */
package net.privotra.starws2.security.rbac;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;

import sun.security.x509.AlgorithmId;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

public class SignCert {

	public static void main(String[] args) throws Exception {
		String relativeRootPath = RBACUtil.getSystemRootPath();
		String CAKeystoreFile = null;

		char[] CAStorepass = null;
		char[] CAKeypass = null;
		String CAStoretype = null;
		String CACertificateAlias = null;
		String CAPrivateKeyAlias = null;

		String ClientOriginalCertificateFile = null;
		String ClientGeneratedKeystoreFile = null;
		String ClientGeneratedCertificateAlias = null;
		char[] ClientStorepass = null;

		// Each recognised flag consumes the next argument as its value, and unrecognised arguments
		// are skipped. A flag given as the last argument has no value and makes args[i] throw.
		// Options left out stay null.
		for(int i=0;i<args.length;i++){
			if(args[i].equals("-CAKeystoreFile")){
				i++;
				// No separator is added, so the value must begin with one; e.g. root /opt/starws
				// and value /conf/ca.ks give /opt/starws/conf/ca.ks.
				CAKeystoreFile = relativeRootPath+args[i];
			}else if(args[i].equals("-CAStorepass")){
				i++;
				CAStorepass = args[i].toCharArray();
			}else if(args[i].equals("-CAKeypass")){
				i++;
				CAKeypass = args[i].toCharArray();
			}else if(args[i].equals("-CAStoretype")){
				i++;
				CAStoretype = args[i];			
			}else if(args[i].equals("-CACertificateAlias")){
				i++;
				CACertificateAlias = args[i];
			}else if(args[i].equals("-CAPrivateKeyAlias")){
				i++;
				CAPrivateKeyAlias = args[i];
			}else if(args[i].equals("-ClientOriginalCertificateFile")){
				i++;
				ClientOriginalCertificateFile = relativeRootPath + args[i];
		    }else if(args[i].equals("-ClientGeneratedKeystoreFile")){
				i++;
				ClientGeneratedKeystoreFile = relativeRootPath + args[i];
		    }else if(args[i].equals("-ClientGeneratedCertificateAlias")){
				i++;
				ClientGeneratedCertificateAlias = args[i];
		    }else if(args[i].equals("-ClientStorepass")){
				i++;
				ClientStorepass = args[i].toCharArray();
		    }			
		}
		

		FileInputStream in = new FileInputStream(CAKeystoreFile);

		KeyStore ks = KeyStore.getInstance(CAStoretype);
		ks.load(in, CAStorepass);
		Certificate c1 = ks.getCertificate(CACertificateAlias);
		PrivateKey caprk = (PrivateKey) ks.getKey(CAPrivateKeyAlias,
				CAKeypass);
		in.close();
		byte[] encod1 = c1.getEncoded();
		X509CertImpl cimp1 = new X509CertImpl(encod1);
		X509CertInfo cinfo1 = (X509CertInfo) cimp1
				.get(X509CertImpl.NAME + "." + X509CertImpl.INFO);
		// The subject name of the CA certificate becomes the issuer of the new certificate.
		X500Name issuer = (X500Name) cinfo1
				.get(X509CertInfo.SUBJECT + "." + X509CertInfo.DN_NAME);
		CertificateFactory cf = CertificateFactory
				.getInstance("X.509");
		// read the client's certificate from cert file
		FileInputStream in2 = new FileInputStream(
				ClientOriginalCertificateFile);
		Certificate c2 = cf.generateCertificate(in2);
		X509CertImpl cimp2 = new X509CertImpl(c2.getEncoded());
		X509CertInfo cinfo2 = (X509CertInfo) cimp2
				.get(X509CertImpl.NAME + "." + X509CertImpl.INFO);
		Date begindate = new java.util.Date();
		// Validity runs from now for 3000 days: 3000 × 86,400,000 ms = 259,200,000,000 ms,
		// computed in long arithmetic because of the 3000L literal.
		Date enddate = new java.util.Date(begindate.getTime()
				+ (3000L * 24 * 60 * 60 * 1000));
		CertificateValidity cv = new CertificateValidity(begindate, enddate);
		cinfo2.set(X509CertInfo.VALIDITY, cv);
		// The serial number is the current time in whole seconds, cast to int, so two certificates
		// signed within the same second get the same serial.
		int sn = (int) (begindate.getTime() / 1000);
		CertificateSerialNumber csn = new CertificateSerialNumber(sn);
		cinfo2.set(X509CertInfo.SERIAL_NUMBER, csn);
		cinfo2.set(X509CertInfo.ISSUER + "." + X509CertInfo.DN_NAME,
				issuer);
		// The algorithm is written into the certificate info before the certificate is built, and
		// the sign call below uses the same DSA-based algorithm, so the CA private key must be a
		// DSA key.
		AlgorithmId algo = AlgorithmId.get("SHA1withDSA");
		cinfo2.set(CertificateAlgorithmId.NAME + "."
				+ CertificateAlgorithmId.ALGORITHM, algo);
		X509CertImpl newcert = new X509CertImpl(cinfo2);
		newcert.sign(caprk, "SHA1WithDSA");
		System.out.println(newcert);
		// The entry goes into a new, empty keystore of the CA keystore's type, written to the
		// client file under the client store password; the CA's key stays out of it.
		KeyStore clientks = KeyStore.getInstance(CAStoretype);
		clientks.load(null, null);
		clientks.setCertificateEntry(ClientGeneratedCertificateAlias, newcert);
		FileOutputStream out = new FileOutputStream(
				ClientGeneratedKeystoreFile);
		clientks.store(out, ClientStorepass);
		out.close();

	}

}
