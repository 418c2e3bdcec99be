/*
 * Base peer-connection observer that only writes each event to the Android log, tagged with
 * "PeerConnection " plus the caller's tag. Subclasses override just the callbacks they need to act
 * on.
 */
package app.common.core.webrtc;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Logs each peer connection event under its tag; callers override the events they act on.
 */
public class CustomPeerConnectionObserver implements PeerConnection.Observer {
    public final String tag;

    public CustomPeerConnectionObserver(String tag) {
        // A tag of "remote" appears in the log as "PeerConnection remote".
        this.tag = "PeerConnection " + tag;
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // Candidates are only logged here; sending them to the other side is left to an overriding
        // observer.
        Log.d(tag, "onIceCandidate: " + iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Log.d(tag, "onIceCandidatesRemoved");
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream: " + mediaStream);
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(tag, "onRemoveStream: " + mediaStream);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(tag, "onIceConnectionChange: " + iceConnectionState);
    }
}
