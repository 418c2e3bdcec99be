/*
 * Wraps one shared socket.io socket for call signalling. The handle methods take socket.io event
 * arguments and post to the main thread before touching state or the callback, so callback methods
 * always run on the main looper. The socket and callback fields are set from outside and must be
 * in place before any emit or event. isInitiator records that this side created the room,
 * isChannelReady that both sides are in it, and isStarted, which this class never sets itself,
 * gates answers and candidates.
 */
package app.common.core.webrtc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.socket.client.Socket;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * The call's side of the socket.io signalling: joins the room, tracks who starts the call, and
 * hands what the other side sends to the callback, on the main thread.
 */
public class SignalingClient {
    public static SignalingClient instance;
    /**
     * Static values shared with the rest of the app; nickName is copied into every ICE candidate
     * message.
     */
    public static String userName = "";
    public static String nickName = "";
    private static final String TAG = "SignalingClient";

    public Socket socket;
    public SignalingInterface callback;
    public TrustManager[] trustManagers;
    public boolean isInitiator = false;
    public boolean isStarted = false;
    public boolean isChannelReady = false;
    /**
     * Bound to the main looper, so the handle methods can be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SignalingClient getInstance() {
        if (instance == null) {
            instance = new SignalingClient();
        }
        return instance;
    }

    private SignalingClient() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            trustManagers = factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // On failure trustManagers stays null and the client is still constructed.
            Log.e(TAG, "no default trust managers", e);
        }
    }

    public void createOrJoinRoom(String room) {
        // Needs socket set beforehand; the room is sent as the event's only argument.
        socket.emit("create or join", room);
    }

    /** This side made the room, so it sends the offer once the other side is ready. */
    public void handleCreated(Object... args) {
        mainHandler.post(() -> {
            // The flag is set inside the posted task, so it changes on the main thread in the same
            // step the callback runs.
            isInitiator = true;
            callback.onCreatedRoom();
        });
    }

    public static void handleFull(Object... args) {
        // Static and only logs, so a full room reaches no callback.
        Log.d(TAG, "room is full: " + Arrays.toString(args));
    }

    /** The other side joined this side's room. */
    public void handleJoin(Object... args) {
        // Both join handlers set isChannelReady; what differs is who joined, and that decides
        // which callback fires.
        mainHandler.post(() -> {
            isChannelReady = true;
            callback.onPeerJoined();
        });
    }

    /** This side joined the other side's room. */
    public void handleJoined(Object... args) {
        mainHandler.post(() -> {
            isChannelReady = true;
            callback.onJoinedRoom();
        });
    }

    public static void handleLog(Object... args) {
        Log.d(TAG, "server: " + Arrays.toString(args));
    }

    public void handleBye(Object... args) {
        // The first argument, if any, is passed as text. With no arguments the callback gets an
        // empty string, and a null first argument becomes "null".
        mainHandler.post(() -> callback.onRemoteHangUp(String.valueOf(args.length > 0 ? args[0] : "")));
    }

    public void handleNoUserFound(Object... args) {
        mainHandler.post(() -> callback.onNoUserFound(String.valueOf(args.length > 0 ? args[0] : "")));
    }

    /**
     * "got user media" means the other side is ready; a JSON message is an offer, an answer or an
     * ICE candidate, the last two only once this side's call has started.
     */
    public void handleMessage(Object... args) {
        // The argument is read before posting, so the task works on a fixed value; an empty call
        // yields null, which the checks below drop.
        Object message = args.length > 0 ? args[0] : null;
        mainHandler.post(() -> {
            if (message instanceof String) {
                if (message.equals("got user media")) {
                    callback.onTryToStart();
                }
                return;
            }
            if (!(message instanceof JSONObject)) {
                return;
            }
            JSONObject data = (JSONObject) message;
            // optString returns an empty string when type is missing, which matches no branch.
            // Offers are accepted at any time, while answers and candidates are dropped until
            // isStarted is true; case is ignored, so "OFFER" also counts.
            String type = data.optString("type");
            if (type.equalsIgnoreCase("offer")) {
                callback.onOfferReceived(data);
            } else if (type.equalsIgnoreCase("answer") && isStarted) {
                callback.onAnswerReceived(data);
            } else if (type.equalsIgnoreCase("candidate") && isStarted) {
                callback.onIceCandidateReceived(data);
            }
        });
    }

    public void emitMessage(String message) {
        socket.emit("message", message);
    }

    public void emitMessage(SessionDescription description) {
        try {
            JSONObject message = new JSONObject();
            // canonicalForm gives the lower-case type name, such as offer or answer, which are the
            // same strings handleMessage matches.
            message.put("type", description.type.canonicalForm());
            message.put("sdp", description.description);
            socket.emit("message", message);
        } catch (JSONException e) {
            // A JSON failure is only logged, and nothing is sent.
            Log.e(TAG, "emitMessage", e);
        }
    }

    public void emitIceCandidate(IceCandidate iceCandidate) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", "candidate");
            // label carries the candidate's m-line index as a number, and id carries its sdpMid.
            message.put("label", iceCandidate.sdpMLineIndex);
            message.put("id", iceCandidate.sdpMid);
            message.put("candidate", iceCandidate.sdp);
            message.put("nikename", nickName);
            socket.emit("message", message);
        } catch (JSONException e) {
            Log.e(TAG, "emitIceCandidate", e);
        }
    }

    /** What the call screen does with each signalling event. */
    public interface SignalingInterface {
        void onRemoteHangUp(String from);

        void onOfferReceived(JSONObject message);

        void onAnswerReceived(JSONObject message);

        void onIceCandidateReceived(JSONObject message);

        void onTryToStart();

        void onCreatedRoom();

        void onJoinedRoom();

        void onPeerJoined();

        void onNoUserFound(String from);
    }
}
