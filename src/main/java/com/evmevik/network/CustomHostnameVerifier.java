/*
 * Checks a TLS hostname by rejecting a null hostname or session outright and otherwise deferring
 * to the platform's default HTTPS hostname verifier.
 */
package com.evmevik.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class CustomHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession sslSession) {
    if (hostname == null || sslSession == null) return false;
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
  }
}
