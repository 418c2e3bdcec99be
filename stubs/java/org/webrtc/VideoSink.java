/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

/**
 * No onFrame method, unlike WebRTC's sink.
 */
public interface VideoSink {
}
