/*
 * Hostname verifier that rejects a null or empty host or a null session, and otherwise defers to
 * the platform default verifier.
 */
package com.evmevik.nettier.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Custom host name verifier
 */
public final class CustomHostnameVerifier implements HostnameVerifier {

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean verify(String str, SSLSession session) {
    // Checked first so the default verifier never sees null or empty input.
    if (str == null || str.length() == 0 || session == null) {
      return false;
    }
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
  }

}
