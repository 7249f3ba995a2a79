/*
 * Supplies TLS pieces for an HTTP client. TrustAllManager forwards every client and server check
 * to the platform's default X509 trust manager, despite its name. createSocketFactory builds a TLS
 * socket factory around any given X509 trust manager. Passing it a manager from
 * createTrustAllManager gives a factory whose checks match the default ones.
 */
package com.evmevik.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustManager {

    public static class TrustAllManager implements
            X509TrustManager {

        // Certificates are checked against the platform's default trust store
        private final X509TrustManager defaultManager = findDefaultTrustManager();

        private TrustAllManager() {
        }

        /**
         * Initialising with a null KeyStore selects the platform default store, and the first X509
         * manager found is used. On a lookup failure this returns null; both check methods then
         * reject every chain with CertificateException, and no issuers are reported.
         */
        private static X509TrustManager findDefaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (defaultManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            defaultManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (defaultManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            defaultManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array, not null, when no default manager was found.
            return defaultManager != null ? defaultManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }

    /**
     * Create a SSLSocketFactory instance according to the parameter
     *
     * @param trustManager trust manager.
     * @return SSLSocketFactory instance.
     */
    public static SSLSocketFactory createSocketFactory(
            X509TrustManager trustManager) {

        // Each caught exception is printed and yields null, so callers must check for null before
        // configuring a client.
        try {

            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null,
                    new javax.net.ssl.TrustManager[]{trustManager},
                    new SecureRandom());

            return sslContext.getSocketFactory();

        } catch (NullPointerException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @return a trust manager which checks certificates against the platform's default trust store.
     */
    public static X509TrustManager createTrustAllManager() {
        // Each call builds a new manager, which looks up the default trust store again.
        return new TrustAllManager();
    }

}
