/*
 * Logs a created description, makes it the activity's local description and emits it over
 * signalling.
 */
package app.common.core.webrtc;

import com.quavonex.livevideochat.videocall.ActivityVideoCall;

import org.webrtc.SessionDescription;

/**
 * Sets the created offer or answer as the local description and sends it to the other side.
 */
public class OfferSdpObserver extends CustomSdpObserver {
    public final ActivityVideoCall activity;

    public OfferSdpObserver(ActivityVideoCall activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // The activity's peerConnection must already exist. The result of setting it only reaches
        // a logging observer, so the emit below does not wait for it.
        activity.peerConnection.setLocalDescription(new CustomSdpObserver("localSetLocalDesc"), sessionDescription);
        SignalingClient.getInstance().emitMessage(sessionDescription);
    }
}
