/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

public class AudioSource {
    /**
     * Frees nothing, unlike WebRTC's source, which releases native memory.
     */
    public void dispose() {
    }
}
