/*
 * Plain holder for the call config: public fields named like its keys, with each ICE server's URL
 * and credentials held in Server.
 */
package app.common.core.webrtc;

import java.util.List;

/**
 * The call config the server answers: the signalling room (username) and the ICE servers.
 */
public class IceServerResponse {
    public String version;
    public Integer ttl;
    public String username;
    public List<Server> iceServers;

    public static class Server {
        public String url;
        public String username;
        public String credential;
    }
}
