/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {
    };

    /**
     * This observer ignores any frames it is given.
     */
    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void dispose() {
    }
}
