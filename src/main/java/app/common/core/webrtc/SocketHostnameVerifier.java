/*
 * Hostname check for the signalling connection. On every call it defers to whatever default
 * verifier HttpsURLConnection holds at that moment.
 */
package app.common.core.webrtc;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the signalling server's host name as the platform does by default.
 */
public final class SocketHostnameVerifier implements HostnameVerifier {
    /**
     * The class is stateless, so one shared instance serves all connections.
     */
    public static final SocketHostnameVerifier INSTANCE = new SocketHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
