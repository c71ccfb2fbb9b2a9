/*
 * Builds the HTTPS socket factory that BrirelorAPI registers for port 443.
 */
package com.brirelor.android.legacy.api;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslEnabledSocketFactory {

    /** Returns an HTTPS socket factory with an SSL session cache and browser-compatible hostname verification. */
    public static SocketFactory createSocketFactory(Context context, int sslTimeout) {
        // The session cache lets later connections resume earlier SSL sessions instead of doing
        // full handshakes.
        SSLSessionCache sessionCache = new SSLSessionCache(context);
        // sslTimeout is the handshake timeout in milliseconds.
        SSLSocketFactory sf = SSLCertificateSocketFactory.getHttpSocketFactory(sslTimeout, sessionCache);
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        return sf;
    }
}
