/*
 * Robolectric tests of ActivityVideoCall against the Node server from StubServer, which hands out
 * call configs and relays Socket.IO signalling. Before each test the SignalingClient singleton is
 * cleared and WS_URL is pointed at that server. startCall launches the activity with the server's
 * config for a room, or with none. The first test plays the remote peer with its own Socket.IO
 * client, while await drains the main looper so socket callbacks reach the activity. The other
 * tests drive the no-answer timeout, hang-up, audio buttons and early taps.
 */
package com.quavonex.livevideochat.videocall;

import static com.quavonex.livevideochat.StubServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import app.common.core.AppPreferences;
import app.common.core.webrtc.SignalingClient;

import com.quavonex.livevideochat.R;
import com.quavonex.livevideochat.StubServer;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoCallTest {
    /**
     * A single server serves the whole class, and tests stay apart by using random room IDs.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    @Before
    public void pointAtServer() {
        SignalingClient.instance = null;
        // commit writes synchronously, so the URL is already stored when the activity starts.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("WS_URL", server.url).commit();
    }

    private ActivityVideoCall startCall(String room) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoCall.class);
        if (room != null) {
            // The extra holds the raw body the server returns for this room; a null room leaves
            // the intent with no config at all.
            intent.putExtra("response", server.callConfig(room));
        }
        return Robolectric.buildActivity(ActivityVideoCall.class, intent).setup().get();
    }

    private static Object next(BlockingQueue<Object> queue) throws InterruptedException {
        await(() -> !queue.isEmpty());
        return queue.poll();
    }

    @Test
    public void callConnectsWithThePeerAndEndsOnItsBye() throws Exception {
        String room = UUID.randomUUID().toString();
        ActivityVideoCall activity = startCall(room);
        // The activity made the room first, so it is the initiator, and the peer below joins as
        // the second member.
        await(() -> SignalingClient.instance != null && SignalingClient.instance.isInitiator);

        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        Socket peer = IO.socket(server.url);
        // The call's own "got user media", sent when it made the room, may reach the peer late.
        peer.on("message", args -> {
            // Plain-string messages are skipped, so the queue holds only JSON messages and the
            // joined marker.
            if (args[0] instanceof JSONObject) {
                received.add(args[0]);
            }
        });
        peer.on("joined", args -> received.add("joined"));
        peer.connect();
        peer.emit("create or join", "room" + room);
        assertEquals("joined", next(received));
        // The peer's own "got user media" is what the initiator answers with the offer awaited
        // below.
        peer.emit("message", "got user media");

        JSONObject offer = (JSONObject) next(received);
        assertEquals("offer", offer.getString("type"));
        assertTrue(offer.getString("sdp").contains("m=video"));
        peer.emit("message", new JSONObject().put("type", "answer")
                .put("sdp", "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:peer peer-video\r\n"));
        peer.emit("message", new JSONObject().put("type", "candidate").put("label", 0).put("id", "0")
                .put("candidate", "candidate:1 1 udp 2130706431 127.0.0.1 9 typ host").put("nikename", "Alice"));

        TextView timer = activity.findViewById(R.id.texttimer);
        // A timer reading of 00:01 means at least one second of the connected call has been
        // counted.
        await(() -> activity.callConnected && timer.getText().toString().equals("00:01"));
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.textName)).getText().toString());
        JSONObject candidate = (JSONObject) next(received);
        assertEquals("candidate", candidate.getString("type"));

        peer.emit("bye", "room" + room);
        await(activity::isFinishing);
        // The socket is closed before the assertions, so a failing assertion leaves no open
        // connection.
        peer.close();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // After about a second of talk, the timer extra reads anything from 00:01 to 00:09.
        assertTrue(result.getStringExtra("calltimer").matches("00:0[1-9]"));
        // With a default of true, this check fails unless the call explicitly put false.
        assertFalse(result.getBooleanExtra("isShowAds", true));
    }

    @Test
    public void unansweredCallEndsAfterItsTimeout() throws Exception {
        ActivityVideoCall activity = startCall(UUID.randomUUID().toString());
        await(() -> SignalingClient.instance != null && SignalingClient.instance.isInitiator);
        // idleFor advances the looper clock: the call is still open after 7 s and closed by 8 s,
        // so its timeout lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No user found."));
    }

    private static boolean captureThreadRuns() {
        // The start and end of the capture thread are seen only through its name, by scanning
        // every live thread.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("CaptureThread"));
    }

    @Test
    public void hangUpButtonAsksForAdsAndReleasesTheCapture() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // One front camera at index 0 gives the enumerator a device to capture from.
        ShadowCamera.addCameraInfo(0, front);
        ActivityVideoCall activity = startCall(UUID.randomUUID().toString());
        assertTrue(captureThreadRuns());
        activity.findViewById(R.id.video_call_disconnect).performClick();
        assertTrue(activity.isFinishing());
        // Here the default is false, so the extra must have been set to true.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isShowAds", false));
        // The capture thread ends after the hang-up on its own schedule, so the test waits for it.
        await(() -> !captureThreadRuns());
    }

    @Test
    public void muteAndSpeakerToggle() throws Exception {
        ActivityVideoCall activity = startCall(null);
        AudioManager audio = activity.audioManager;
        activity.findViewById(R.id.video_call_Mute).performClick();
        assertTrue(audio.isMicrophoneMute());
        activity.findViewById(R.id.video_call_Mute).performClick();
        assertFalse(audio.isMicrophoneMute());

        // The starting speaker state isn't assumed; each click must flip it from whatever it was.
        boolean speaker = audio.isSpeakerphoneOn();
        activity.findViewById(R.id.video_call_toggle_mic).performClick();
        assertEquals(!speaker, audio.isSpeakerphoneOn());
        activity.findViewById(R.id.video_call_toggle_mic).performClick();
        assertEquals(speaker, audio.isSpeakerphoneOn());
    }

    @Test
    public void moreAndBlockWaitForTheCall() throws Exception {
        ActivityVideoCall activity = startCall(null);
        for (int id : new int[]{R.id.Video_more, R.id.img_BlockUser}) {
            // Clearing the toasts keeps the first button's toast from satisfying the second check.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("Please wait while the call is being connected.", ShadowToast.getTextOfLatestToast());
        }
    }
}
