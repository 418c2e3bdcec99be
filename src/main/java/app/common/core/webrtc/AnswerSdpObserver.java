/*
 * Reuses the offer path for answers: a created answer becomes the local description and is emitted
 * over signalling.
 */
package app.common.core.webrtc;

import com.quavonex.livevideochat.videocall.ActivityVideoCall;

/**
 * An answer is handled as an offer is: set as the local description, then sent to the other side.
 */
public class AnswerSdpObserver extends OfferSdpObserver {
    public AnswerSdpObserver(ActivityVideoCall activity, String tag) {
        super(activity, tag);
    }
}
