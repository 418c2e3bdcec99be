/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

public class MediaStreamTrack {
    public enum State { LIVE, ENDED }

    private final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public State state() {
        // Always LIVE here; WebRTC reports ENDED once a track ends.
        return State.LIVE;
    }
}
