/*
 * SDP observer that logs create and set results under "SdpObserver " plus a tag. Successes go to
 * debug level and failures to error level, and no result triggers any further action.
 */
package app.common.core.webrtc;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs each SDP step under its tag.
 */
public class CustomSdpObserver implements SdpObserver {
    public final String tag;

    public CustomSdpObserver(String tag) {
        this.tag = "SdpObserver " + tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Only the description's type is logged, not the SDP text.
        Log.d(tag, "onCreateSuccess: " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "onSetFailure: " + error);
    }
}
