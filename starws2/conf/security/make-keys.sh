#!/bin/sh
# Makes the keys and certificates of the XML signature and encryption handlers in
# $STARWS_HOME/conf/security/keys (STARWS_HOME defaults to the starws2 folder):
#   ca.p12         root CA key (DSA 1024, as SignCert signs with SHA1withDSA); root.cer its certificate
#   client.p12     client key "client" with the chain client <- root (SignatureHandler signs with it)
#   client.cer     the client's first, self-signed certificate
#   ca_signed.p12  SignCert's output keystore; ca_signed.cer the CA-signed client certificate
#   session.p12    AES key "sessionkey" of the Encryption and DecryptionHandler
# SignCert runs from the classes and libraries of the built war (mvn package), or from STARWS_CP.
set -e
HOME_DIR=${STARWS_HOME:-$(cd "$(dirname "$0")/../.." && pwd)}
WAR=$(cd "$(dirname "$0")/../.." && pwd)/target/starws2-1.0-SNAPSHOT/WEB-INF
CP=${STARWS_CP:-$WAR/classes:$WAR/lib/*}
K=$HOME_DIR/conf/security/keys
P=${STARWS_STOREPASS:-changeit}
mkdir -p "$K"
rm -f "$K"/*.p12 "$K"/*.cer

keytool -genkeypair -alias root -keyalg DSA -keysize 1024 -dname "CN=StarWS Root CA,O=StarWS" \
  -validity 3650 -ext bc:c -keystore "$K/ca.p12" -storetype PKCS12 -storepass $P
keytool -exportcert -rfc -alias root -keystore "$K/ca.p12" -storepass $P -file "$K/root.cer"

keytool -genkeypair -alias client -keyalg RSA -keysize 2048 -dname "CN=client,O=StarWS" \
  -validity 3650 -keystore "$K/client.p12" -storetype PKCS12 -storepass $P
keytool -exportcert -rfc -alias client -keystore "$K/client.p12" -storepass $P -file "$K/client.cer"

java --add-exports java.base/sun.security.x509=ALL-UNNAMED -Dstarws.home="$HOME_DIR" -cp "$CP" \
  net.privotra.starws2.security.rbac.SignCert \
  -CAKeystoreFile /conf/security/keys/ca.p12 -CAStoretype PKCS12 -CAStorepass $P -CAKeypass $P \
  -CACertificateAlias root -CAPrivateKeyAlias root \
  -ClientOriginalCertificateFile /conf/security/keys/client.cer \
  -ClientGeneratedKeystoreFile /conf/security/keys/ca_signed.p12 \
  -ClientGeneratedCertificateAlias clientsigned -ClientStorepass $P
keytool -exportcert -rfc -alias clientsigned -keystore "$K/ca_signed.p12" -storepass $P -file "$K/ca_signed.cer"

# the CA-signed certificate becomes the client key's certificate
keytool -importcert -noprompt -alias root -file "$K/root.cer" -keystore "$K/client.p12" -storepass $P
keytool -importcert -noprompt -alias client -file "$K/ca_signed.cer" -keystore "$K/client.p12" -storepass $P

keytool -genseckey -alias sessionkey -keyalg AES -keysize 128 -keystore "$K/session.p12" \
  -storetype PKCS12 -storepass $P
