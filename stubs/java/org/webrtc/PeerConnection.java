/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers and answers describe the local tracks, one "m=" section with "a=msid:stream track" each.
 * Once both descriptions are set it reports a host candidate; once the other side's candidate is
 * added too, CHECKING then CONNECTED, and the remote stream built from the remote description.
 */
public class PeerConnection {
    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final String url;
        public final String username;
        public final String password;

        IceServer(String url, String username, String password) {
            this.url = url;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(url, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean gathered;
    private boolean connected;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /**
     * Ignores the constraints and calls onCreateSuccess at once on the caller's thread, whereas
     * WebRTC builds a full SDP and answers asynchronously.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describeLocalTracks()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describeLocalTracks()));
    }

    /**
     * Accepts any description and always reports success; WebRTC parses it and can call
     * onSetFailure.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        gatherIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        gatherIfReady();
    }

    /** A candidate is only taken once the remote description is known. */
    public boolean addIceCandidate(IceCandidate candidate) {
        // The candidate's content is never read: any candidate after the remote description brings
        // up the connection, where WebRTC runs connectivity checks.
        if (closed || remoteDescription == null) {
            return false;
        }
        connectIfReady();
        return true;
    }

    public void close() {
        // Only sets a flag that stops later gathering and candidates; WebRTC's close also shuts
        // down the connection's transports.
        closed = true;
    }

    public void dispose() {
        // Same as close here; WebRTC's dispose also frees the native connection.
        close();
    }

    private String describeLocalTracks() {
        StringBuilder sdp = new StringBuilder("v=0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private void gatherIfReady() {
        if (gathered || closed || localDescription == null || remoteDescription == null) {
            return;
        }
        gathered = true;
        // One fixed loopback host candidate, unlike WebRTC, which gathers from network interfaces
        // and the configured ICE servers.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2130706431 127.0.0.1 9 typ host"));
    }

    private void connectIfReady() {
        if (connected || localDescription == null) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        MediaStream remote = null;
        String kind = "";
        for (String line : remoteDescription.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2).split(" ")[0];
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).split(" ");
                if (remote == null) {
                    remote = new MediaStream(ids[0]);
                }
                String trackId = ids.length > 1 ? ids[1] : ids[0];
                if (kind.equals("video")) {
                    remote.addTrack(new VideoTrack(trackId));
                } else {
                    remote.addTrack(new AudioTrack(trackId));
                }
            }
        }
        if (remote != null) {
            observer.onAddStream(remote);
        }
    }
}
