/*
 * Apache HttpClient SSL socket factory that builds sockets from its own SSLContext. That context
 * is either a TLS context set up from a given trust store or one supplied by the caller. Layered
 * sockets are checked against the host name with the parent's verifier and closed when the check
 * fails.
 */
package com.lanleno.simba.android.framework.networks.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SBSSLSocketFactory extends SSLSocketFactory {
 
    /**
     * This field initializer runs before either constructor body; its NoSuchAlgorithmException is
     * covered by the constructors' throws clauses.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
 
    public SBSSLSocketFactory(KeyStore truststore) 
    		throws NoSuchAlgorithmException, KeyManagementException, 
    		KeyStoreException, UnrecoverableKeyException {  
        super(truststore);
 
        TrustManagerFactory trustManagerFactory = 
        		TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(truststore);
 
        // Null key managers mean no client certificate is offered; a null SecureRandom leaves the
        // provider's default in place.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    }
 
    public SBSSLSocketFactory(SSLContext context) 
    		throws KeyManagementException, KeyStoreException, 
    		NoSuchAlgorithmException, UnrecoverableKeyException {     
        super((KeyStore) null);
 
        // The caller's context replaces the TLS context created by the field initializer.
        sslContext = context;
    }
 
    @Override
    public Socket  createSocket(Socket socket, String host, int port, boolean autoClose) 
    		throws IOException {
        SSLSocket sslSocket = 
        		(SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        try {
            // If the host does not match, verify throws; the socket is closed and the error
            // rethrown, so the caller never receives a layered socket that failed the check.
            getHostnameVerifier().verify(host, sslSocket);
        } catch (IOException e) {
            try {
                sslSocket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return sslSocket;
    }
 
    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same context; no host-name check happens here.
        return sslContext.getSocketFactory().createSocket();
    }
}
