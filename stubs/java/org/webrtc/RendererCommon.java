/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    /**
     * No callbacks here, unlike WebRTC's onFirstFrameRendered and onFrameResolutionChanged.
     */
    public interface RendererEvents {
    }
}
