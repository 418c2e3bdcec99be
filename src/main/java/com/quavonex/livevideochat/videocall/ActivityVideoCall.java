/*
 * Runs a one-to-one video call screen. It reads ICE server settings from the launching intent,
 * opens a Socket.IO signaling socket, captures camera and microphone through WebRTC, and swaps
 * offer/answer SDP and ICE candidates through SignalingClient callbacks. Control runs onCreate →
 * initViews → initRenderers → startWebRtc. After that the signaling callbacks (onTryToStart,
 * onOfferReceived, onAnswerReceived, onIceCandidateReceived) build and drive a single
 * PeerConnection, gated by the SignalingClient flags isStarted, isChannelReady and isInitiator. An
 * 8000 ms handler timeout ends the call if no peer connects. endCall tears everything down once,
 * guarded by callEnded, and returns the elapsed mm:ss and an ads flag as the activity result.
 */
package com.quavonex.livevideochat.videocall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.core.AppPreferences;
import app.common.core.webrtc.AnswerSdpObserver;
import app.common.core.webrtc.CallTimerTask;
import app.common.core.webrtc.CustomPeerConnectionObserver;
import app.common.core.webrtc.CustomSdpObserver;
import app.common.core.webrtc.IceServerResponse;
import app.common.core.webrtc.OfferSdpObserver;
import app.common.core.webrtc.SignalingClient;
import app.common.core.webrtc.SocketHostnameVerifier;

import com.google.gson.Gson;
import com.quavonex.livevideochat.R;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Acts as both the click handler for the call controls and the SignalingClient callback, which
 * startWebRtc registers through selfActivity.
 */
public class ActivityVideoCall extends AppCompatActivity implements View.OnClickListener, SignalingClient.SignalingInterface {

    /**
     * Filled once in initViews from the intent's server list and passed whole to the
     * RTCConfiguration in createPeerConnection; if the intent carried no response it stays empty.
     */
    public List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();
    /**
     * Shared GL context created in initRenderers; the renderers, SurfaceTextureHelper and the
     * codec factories all take its context, so it is released last in endCall, after the
     * renderers.
     */
    public EglBase eglBase;
    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    public VideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public AudioSource audioSource;
    public AudioTrack localAudioTrack;
    public Timer callTimer;
    public PeerConnection peerConnection;
    public PeerConnectionFactory peerConnectionFactory;
    /**
     * Same object as this; startWebRtc hands it to SignalingClient as the callback for room and
     * SDP events.
     */
    public ActivityVideoCall selfActivity;
    public TextView timerText;
    public TextView nameText;
    /**
     * Raw JSON from the "response" intent extra, parsed in initViews into IceServerResponse; null
     * or empty skips the whole WebRTC setup.
     */
    public String responseJson;
    public MediaConstraints offerConstraints;
    public AudioManager audioManager;
    /**
     * Checked before scheduling the call timer in updateVideoViews; only a true value stops a new
     * Timer from being made.
     */
    public boolean timerStarted = false;
    public MediaConstraints audioConstraints;
    /**
     * seconds and minutes are read by endCall to build the "calltimer" result string, zero-padded
     * to two digits each.
     */
    public int seconds = 0;
    public int minutes = 0;
    /**
     * Read by the timeout runnable; while false, a fired timeout ends the call.
     */
    public boolean remoteJoined = false;
    /**
     * Set at the start of endCall and tested by every caller of endCall, so teardown and finish
     * run at most once through those guarded paths.
     */
    public boolean callEnded = false;
    /**
     * Starts empty (not null), so updateVideoViews shows a blank name until an ICE candidate
     * message carries a "nikename" value.
     */
    public String remoteNickname = "";
    /**
     * Handler on the main looper that posts timeoutRunnable; resetTimeout and cancelTimeout both
     * go through it.
     */
    public Handler handler;
    public Runnable timeoutRunnable;
    public ImageView disconnectButton;
    public ImageView speakerButton;
    public ImageView switchCameraButton;
    public ImageView moreButton;
    public ImageView muteButton;
    public ImageView blockUserButton;
    /**
     * Set true in updateVideoViews(true); the more and block buttons only open their dialogs once
     * it is true.
     */
    public boolean callConnected = false;
    public AppPreferences prefs;
    public Activity hostActivity;
    public int elapsedSeconds;
    /**
     * Set true in startWebRtc; onCreatedRoom and onJoinedRoom emit "got user media" only while it
     * is true.
     */
    public boolean isInitiator;
    public List<IceServerResponse.Server> iceServerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews calls findViewById, or every view lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_new);
        hostActivity = this;
        responseJson = getIntent().getStringExtra("response");
        // Defaults that initViews replaces with the parsed username when the intent carries a
        // response; endCall also sends userName with "bye".
        SignalingClient.userName = "Guest";
        SignalingClient.nickName = "Guest";
        prefs = AppPreferences.getInstance(hostActivity);
        // Handler and timeoutRunnable are created before initViews because startWebRtc ends with
        // resetTimeout, which does nothing while either is null.
        handler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Ends the call only when no peer has joined and teardown has not already run, so
                // a late timeout after endCall is ignored.
                if (!remoteJoined && !callEnded) {
                    showToast("No user found.  Please try again. ");
                    endCall(false);
                }
            }
        };
        initViews();

    }

    @Override
    public void onDestroy() {
        // Guarded so that a call already ended by the user or the remote side is not disposed
        // twice.
        if (!callEnded) {
            endCall(false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Teardown runs before super.onBackPressed so the signaling socket gets "bye" and the
        // media objects are released while the activity still exists.
        if (!callEnded) {
            endCall(false);
        }
        super.onBackPressed();


    }

    /**
     * Releases every call resource, then finishes with RESULT_OK. The flag travels to the caller
     * as the "isShowAds" extra: only the disconnect button passes true, every other path passes
     * false.
     */
    public final void endCall(boolean _isShowAdsInterstitial) {
        // Cancelled first so the pending timeout cannot fire during or after teardown and start a
        // second endCall.
        cancelTimeout();
        callEnded = true;
        try {
            if (peerConnection != null) {
                peerConnection.dispose();
            }
            // Nulled so onIceCandidateReceived and onOfferReceived see no connection after
            // teardown.
            peerConnection = null;

            SignalingClient signalingClient = SignalingClient.getInstance();
            Socket socket = signalingClient.socket;
            if (socket != null) {
                // Tells the peer through the server that this user is leaving before the socket is
                // disconnected and closed.
                socket.emit("bye", SignalingClient.userName);
                signalingClient.socket.disconnect();
                signalingClient.socket.close();
            }
            // Drops the singleton so the next call's getInstance starts with fresh flags and
            // socket.
            SignalingClient.instance = null;
            if (videoCapturer != null) {
                videoCapturer.dispose();
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
            }
            if (videoSource != null) {
                videoSource.dispose();
            }
            if (audioSource != null) {
                audioSource.dispose();
            }
            // Renderers are released before eglBase.release because they were initialised with its
            // context.
            localRenderer.release();
            remoteRenderer.release();
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
            }
            eglBase.release();
            // Puts the local view back to full screen on the UI thread before the activity
            // finishes.
            updateVideoViews(false);

            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }

            Intent data = new Intent();
            // Example: minutes 3 and seconds 7 give "03:07".
            data.putExtra("calltimer", (String.format("%02d", minutes) + ":" + String.format("%02d", seconds)));
            data.putExtra("isShowAds", _isShowAdsInterstitial);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the local preview between full screen (false) and a small overlay once the remote
     * video shows (true). It runs on the UI thread because ICE callbacks arrive on WebRTC threads.
     */
    public final void updateVideoViews(final boolean remoteVisible) {

        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = localRenderer.getLayoutParams();
            if (remoteVisible) {
                callConnected = true;
                if (!timerStarted) {
                    callTimer = new Timer();
                    // Starts at once and repeats every 1000 ms with this activity passed to
                    // CallTimerTask.
                    callTimer.scheduleAtFixedRate(new CallTimerTask(ActivityVideoCall.this), 0, 1000);
                }
                // The cast holds because the renderer sits in a ConstraintLayout; the fresh params
                // in the else branch are also ConstraintLayout params.
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) params;
                if (remoteNickname != null) {
                    nameText.setText(remoteNickname);
                } else {
                    nameText.setText("Finding ...");
                }
                // The overlay is 100 dp wide and 150 dp tall; its margins are raw pixels, 20 on
                // the top and end sides.
                params1.height = dpToPx(150);
                params1.width = dpToPx(100);
                params1.setMargins(0, 20, 20, 0);
            } else {
                params = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            localRenderer.setLayoutParams(params);
        });
    }


    /**
     * Scales by the display density and rounds; example: 150 dp at density 2.0 gives 300 px, at
     * 2.625 gives 393.75, rounded to 394.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    public void initViews() {

        // Keeps the screen awake for the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        selfActivity = this;
        disconnectButton = findViewById(R.id.video_call_disconnect);
        speakerButton = findViewById(R.id.video_call_toggle_mic);
        timerText = findViewById(R.id.texttimer);
        localRenderer = findViewById(R.id.local_gl_surface_view);
        remoteRenderer = findViewById(R.id.remote_gl_surface_view);
        switchCameraButton = findViewById(R.id.video_call_switch_camera);
        moreButton = findViewById(R.id.Video_more);
        muteButton = findViewById(R.id.video_call_Mute);
        blockUserButton = findViewById(R.id.img_BlockUser);
        nameText = findViewById(R.id.textName);

        disconnectButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        blockUserButton.setOnClickListener(this);
        // Renderers and eglBase must exist before startWebRtc, which builds the codec factories
        // and capture helper from the same context.
        initRenderers();

        if (responseJson != null && !responseJson.isEmpty()) {
            Gson gson = new Gson();
            IceServerResponse response = gson.fromJson(responseJson, IceServerResponse.class);
            iceServerList = response.iceServers;

            SignalingClient.userName = response.username;
            // Each server with a non-empty credential gets username and password; the rest are
            // added by URL alone, so both TURN-style and STUN-style entries end up in
            // peerIceServers.
            for (IceServerResponse.Server iceServer : iceServerList) {
                if (iceServer.credential != null && !iceServer.credential.isEmpty()) {
                    PeerConnection.IceServer _iceServer = PeerConnection.IceServer.builder(iceServer.url)
                            .setUsername(iceServer.username).setPassword(iceServer.credential).createIceServer();
                    peerIceServers.add(_iceServer);
                } else {
                    PeerConnection.IceServer _iceServer = PeerConnection.IceServer.builder(iceServer.url)
                            .createIceServer();
                    peerIceServers.add(_iceServer);
                }
            }
            try {
                startWebRtc();
            } catch (Exception exception) {
                exception.printStackTrace();
                // If setup throws, the timeout is still armed so the screen ends itself after 8000
                // ms without a peer.
                resetTimeout();
            }
        }
    }

    /**
     * Both renderers share one EGL context, and the local one is set as a media overlay so its
     * surface draws above the remote surface.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        localRenderer.setZOrderMediaOverlay(true);
    }


    /**
     * Connects signaling, builds the WebRTC factory and local tracks, starts the camera, and arms
     * the no-peer timeout. It needs eglBase, the renderers and prefs to be set up first.
     */
    public void startWebRtc() {
        //Connect socket
        SignalingClient signalingClient = SignalingClient.getInstance();
        // The socket URL comes from saved preferences; an empty or malformed value throws
        // URISyntaxException, which is printed, and media setup still goes on.
        String wsUrl = prefs.preferences.getString("WS_URL", "");
        signalingClient.callback = selfActivity;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Uses the SignalingClient's trust managers for TLS, and its hostname verifier is made
            // the Socket.IO default before the socket is created.
            sslContext.init(null, signalingClient.trustManagers, null);
            IO.setDefaultHostnameVerifier(SocketHostnameVerifier.INSTANCE);
            IO.setDefaultSSLContext(sslContext);
            signalingClient.socket = IO.socket(wsUrl);
            signalingClient.socket.connect();
            // Joins or creates the room named after the parsed username; with the default "Guest"
            // reset to an empty name no room request is sent.
            if (!SignalingClient.userName.isEmpty()) {
                signalingClient.createOrJoinRoom(SignalingClient.userName);
            }
            // Each server event is forwarded to the SignalingClient handler, which in turn calls
            // back into this activity through the SignalingInterface methods.
            signalingClient.socket.on("created", args -> signalingClient.handleCreated(args));
            signalingClient.socket.on("full", SignalingClient::handleFull);
            signalingClient.socket.on("join", args -> signalingClient.handleJoin(args));
            signalingClient.socket.on("joined", args -> signalingClient.handleJoined(args));
            signalingClient.socket.on("log", SignalingClient::handleLog);
            signalingClient.socket.on("bye", args -> signalingClient.handleBye(args));
            signalingClient.socket.on("nouserfound", args -> signalingClient.handleNoUserFound(args));
            signalingClient.socket.on("message", args -> signalingClient.handleMessage(args));
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Global WebRTC initialisation must run before the factory builder is used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(getApplicationContext()).createInitializationOptions());

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        //Create default video encoder and decoder factories
        DefaultVideoEncoderFactory defaultVideoEncoderFactory =
                new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory =
                new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());

        //Create a new PeerConnectionFactory instance using EGL Context
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory();


        // Returns null when no camera can be opened; the capture setup below is then skipped.
        videoCapturer = createVideoCapturer();

        audioConstraints = new MediaConstraints();
        MediaConstraints videoConstraints = new MediaConstraints();


        if (videoCapturer != null) {
            // The capture thread's helper, the video source and the capturer observer are wired
            // together before startCapture, which the capturer needs.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, getApplicationContext(), videoSource.getCapturerObserver());
        }

        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);

        if (videoCapturer != null) {
            // Requests 1024×720 frames at 30 fps; the camera may pick the nearest supported
            // format.
            videoCapturer.startCapture(1024, 720, 30);
        }

        localRenderer.setVisibility(View.VISIBLE);
        // Local frames go straight to the preview renderer, mirrored like a front-camera selfie
        // view.
        localVideoTrack.addSink(localRenderer);
        localRenderer.setMirror(true);
        remoteRenderer.setMirror(true);

        isInitiator = true;
        // Only an initiator starts here; a non-initiator waits for onOfferReceived to create its
        // connection.
        if (SignalingClient.getInstance().isInitiator) {
            onTryToStart();
        }

        // Arms the no-peer timeout; a later CHECKING ICE state restarts it and CONNECTED cancels
        // it.
        resetTimeout();
    }

    /**
     * Builds the single PeerConnection from peerIceServers and attaches the local audio and video
     * tracks. Callers must have set localAudioTrack, localVideoTrack and peerConnectionFactory
     * through startWebRtc.
     */
    public final void createPeerConnection() {
        //Create a new PeerConnection
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
        // Only UDP candidates are gathered, all media share one transport with RTCP multiplexed on
        // it, and gathering keeps running after the first candidates so network changes can yield
        // new ones.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;

        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig,
                new CustomPeerConnectionObserver("localPeerCreation") {
                    @Override
                    public void onIceCandidate(IceCandidate iceCandidate) {
                        // Each locally gathered candidate goes to the remote peer through the
                        // signaling socket.
                        sendIceCandidate(iceCandidate);
                    }


                    @Override
                    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                    }

                    @Override
                    public void onAddStream(MediaStream mediaStream) {

                        // Remote media arrives through the stream callback; onTrack is empty, so
                        // this is the only path that shows remote video.
                        forwardRemoteStream(ActivityVideoCall.this, mediaStream);
                    }

                    @Override
                    public void onRemoveStream(MediaStream mediaStream) {
                    }


                    @Override
                    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                        // States are matched by enum name. DISCONNECTED ends the call on the UI
                        // thread, CHECKING restarts the 8000 ms timeout, and CONNECTED shrinks the
                        // preview, starts the timer and cancels the timeout.
                        if (iceConnectionState.toString().equals("DISCONNECTED")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!callEnded) {
                                        endCall(false);
                                    }
                                }
                            });

                        } else if (iceConnectionState.toString().equals("CHECKING")) {
                            resetTimeout();
                        } else if (iceConnectionState.toString().equals("CONNECTED")) {
                            updateVideoViews(true);
                            cancelTimeout();
                        }
                    }

                    @Override
                    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                    }

                    @Override
                    public void onTrack(RtpTransceiver transceiver) {
                    }
                });

        MediaStream stream = peerConnectionFactory.createLocalMediaStream("102");
        stream.addTrack(localAudioTrack);
        stream.addTrack(localVideoTrack);
        // The whole local stream is added at once, so the offer or answer covers both tracks.
        peerConnection.addStream(stream);
    }

    @Override
    public void onCreatedRoom() {
        // Tells the other side that local media is ready once the room is created.
        if (isInitiator) {
            // emit ready to peer
            SignalingClient.getInstance().emitMessage("got user media");
        }
    }

    @Override
    public void onJoinedRoom() {
        if (isInitiator) {
            // emit ready to peer
            SignalingClient.getInstance().emitMessage("got user media");
        }
    }

    @Override
    public void onTryToStart() {
        // The work is posted to the UI thread; runOnUiThread runs it inline when already there,
        // which onOfferReceived relies on.
        try {
            runOnUiThread(() -> {
                // Stops if a connection was already started, no local video track exists yet, or
                // the channel is not ready, so repeated signals never build a second
                // PeerConnection.
                if (SignalingClient.getInstance().isStarted || localVideoTrack == null || !SignalingClient.getInstance().isChannelReady) {
                    return;
                }
                createPeerConnection();
                // Set right after creation so a repeated start signal finds the connection already
                // built.
                SignalingClient.getInstance().isStarted = true;
                if (SignalingClient.getInstance().isInitiator) {
                    // Only the initiator offers; it asks to receive both audio and video and
                    // requests DTLS-SRTP key agreement, and OfferSdpObserver handles the created
                    // offer.
                    offerConstraints = new MediaConstraints();
                    offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                    offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    offerConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
                    peerConnection.createOffer(new OfferSdpObserver(ActivityVideoCall.this, "localCreateOffer"), offerConstraints);
                }
                // Routes call audio to the speaker and unmutes the microphone as soon as the
                // connection exists.
                setSpeakerOn();
            });
        } catch (Exception exception) {
        }
    }

    public void sendIceCandidate(IceCandidate iceCandidate) {
        SignalingClient.getInstance().emitIceCandidate(iceCandidate);
    }


    /**
     * Puts audio in communication mode with the speaker on and the microphone unmuted, and syncs
     * both button icons. The speaker icon is posted to the UI thread; the mute icon is set
     * directly, and both shown callers already run on the UI thread.
     */
    public final void setSpeakerOn() {
        if (audioManager != null && speakerButton != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speakerButton.setImageResource(R.drawable.ic_speaker_on);
                }
            });
        }
        if (audioManager != null && muteButton != null) {

            audioManager.setMicrophoneMute(false);
            muteButton.setImageResource(R.drawable.ic_mute);


        }
    }

    private VideoCapturer createVideoCapturer() {
        // Uses the Camera1 API with capture-to-texture disabled.
        return createCameraCapturer(new Camera1Enumerator(false));
    }

    /**
     * Tries front cameras first, then any other, returning the first capturer that opens; returns
     * null if there are no devices or none opens.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // Prefer a front-facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }

        // Otherwise fall back to any other camera
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }

        return null;
    }

    /**
     * Removes a pending timeout without posting a new one, so no automatic end happens until
     * resetTimeout runs again.
     */
    public void cancelTimeout() {
        if (timeoutRunnable != null && handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    public void resetTimeout() {
        if (timeoutRunnable != null && handler != null) {
            // Removing before posting keeps at most one timeout pending; every call restarts the
            // full 8000 ms window.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 8000);
        }
    }

    /**
     * Adds a remote candidate from its "id", "label" and "candidate" fields; "label" is read as
     * the m-line index integer. A missing field throws JSONException and the candidate is dropped.
     */
    @Override
    public void onIceCandidateReceived(JSONObject message) {
        try {
            String j = "ID  : " + message.getString("id");
            String k = "label  : " + message.getString("label");
            String l = "candidate  : " + message.getString("candidate");
            try {
                // The nickname is optional, so a missing "nikename" key is ignored and the
                // previous value stays.
                remoteNickname = message.getString("nikename");
            } catch (Exception exception) {
            }
            if (peerConnection != null) {
                peerConnection.addIceCandidate(new IceCandidate(message.getString("id"), message.getInt("label"), message.getString("candidate")));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!callEnded) {
                            showToast("No user found. Please try again");
                            endCall(false);
                        }
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnswerReceived(JSONObject message) {
        try {
            // The type is lower-cased because SessionDescription.Type.fromCanonicalForm expects
            // the canonical lower-case name; example: "ANSWER" becomes "answer".
            peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(message.getString("type").toLowerCase()), message.getString("sdp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a remote offer, creating the PeerConnection first if needed. It sets the remote
     * description before createAnswer, which WebRTC requires for an answer, and AnswerSdpObserver
     * handles the created answer.
     */
    @Override
    public void onOfferReceived(JSONObject message) {
        try {
            String sdp = message.optString("sdp");
            runOnUiThread(() -> {
                // For a non-initiator this calls onTryToStart inline, since both run on the UI
                // thread; it creates the connection only if the channel is ready and a local video
                // track exists.
                if (!SignalingClient.getInstance().isInitiator && !SignalingClient.getInstance().isStarted)
                    onTryToStart();
                if (peerConnection != null) {
                    peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"),
                            new SessionDescription(SessionDescription.Type.OFFER, sdp));
                    peerConnection.createAnswer(new AnswerSdpObserver(ActivityVideoCall.this, "localCreateAns"), new MediaConstraints());

                    // Shrinks the preview as soon as the answer is under way, before ICE reports
                    // CONNECTED.
                    updateVideoViews(true);
                } else {
                    // When onTryToStart declined, the flags are forced on and the connection is
                    // built here, so an offer is always answered once local tracks exist.
                    SignalingClient.getInstance().isChannelReady = true;
                    SignalingClient.getInstance().isStarted = true;
                    createPeerConnection();

                    peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"),
                            new SessionDescription(SessionDescription.Type.OFFER, sdp));
                    peerConnection.createAnswer(new AnswerSdpObserver(ActivityVideoCall.this, "localCreateAns"), new MediaConstraints());

                    updateVideoViews(true);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onRemoteHangUp(String from) {
        // The guard skips teardown when this side already ended the call.
        if (!callEnded) {
            endCall(false);
        }
    }

    //Show More Dialog
    public void showMoreDialog() {
        // Shows the options dialog; every option toasts, closes the dialog and ends the call with
        // the ads flag false.
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.mts_more_dialog_layout, null);
        builder.setView(dialogView);

        final TextView mmdl_tv_1 = dialogView.findViewById(R.id.mmdl_tv_1);
        final TextView mmdl_tv_2 = dialogView.findViewById(R.id.mmdl_tv_2);
        final TextView mmdl_tv_3 = dialogView.findViewById(R.id.mmdl_tv_3);
        final TextView mmdl_tv_4 = dialogView.findViewById(R.id.mmdl_tv_4);

        final AlertDialog dialog = builder.create();

        // A transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        mmdl_tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(hostActivity, "User blocked successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                if (!callEnded) {
                    endCall(false);
                }
            }
        });
        mmdl_tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(hostActivity, "User blocked successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                if (!callEnded) {
                    endCall(false);
                }
            }
        });
        mmdl_tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(hostActivity, "User blocked successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                if (!callEnded) {
                    endCall(false);
                }
            }
        });
        mmdl_tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(hostActivity, "User blocked successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                if (!callEnded) {
                    endCall(false);
                }
            }
        });
    }

    //show Block User Dialog
    public void showBlockDialog() {
        // Confirm toasts, closes the dialog and ends the call; cancel only closes the dialog and
        // leaves the call running.
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_layout_block_user, null);
        builder.setView(dialogView);

        final ImageView confirmBlockButton = dialogView.findViewById(R.id.reyes);
        final ImageView cancelBlockButton = dialogView.findViewById(R.id.reno);

        final AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        confirmBlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(hostActivity, "User blocked successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                if (!callEnded) {
                    endCall(false);
                }
            }
        });
        cancelBlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.video_call_disconnect:
                // The only path that passes true, so only a user hang-up asks the caller to show
                // an ad.
                endCall(true);
                break;

            case R.id.video_call_toggle_mic:
                try {
                    // Toggles by reading the current speaker state. Off returns the audio mode to
                    // normal, on restores communication mode, matching setSpeakerOn.
                    boolean isSpeakerOn = audioManager.isSpeakerphoneOn();

                    if (isSpeakerOn) {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setSpeakerphoneOn(false);
                        speakerButton.setImageResource(R.drawable.ic_speaker_off);
                        Toast.makeText(getApplicationContext(), "Speaker off", Toast.LENGTH_LONG).show();
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        audioManager.setSpeakerphoneOn(true);
                        speakerButton.setImageResource(R.drawable.ic_speaker_on);
                        Toast.makeText(getApplicationContext(), "Speaker on", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.video_call_switch_camera:
                // Passes the current capturer; nothing happens when no camera was found.
                switchCamera(videoCapturer);
                break;

            case R.id.Video_more:
                // The more and block dialogs wait for callConnected, which updateVideoViews(true)
                // sets.
                if (callConnected) {
                    showMoreDialog();
                } else {
                    Toast.makeText(hostActivity, "Please wait while the call is being connected.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.video_call_Mute:
                if (audioManager != null) {
                    // Toggles from the system microphone mute state rather than from a stored
                    // flag, so the icon follows whatever the audio manager reports.
                    if (audioManager.isMicrophoneMute()) {
                        audioManager.setMicrophoneMute(false);
                        muteButton.setImageResource(R.drawable.ic_mute);
                        Toast.makeText(hostActivity, "Microphone turns on.", Toast.LENGTH_SHORT).show();

                    } else {
                        audioManager.setMicrophoneMute(true);
                        muteButton.setImageResource(R.drawable.ic_unmute);
                        Toast.makeText(hostActivity, "Microphone turns off.", Toast.LENGTH_SHORT).show();

                    }

                }
                break;

            case R.id.img_BlockUser:
                if (callConnected) {
                    showBlockDialog();
                } else {
                    Toast.makeText(hostActivity, "Please wait while the call is being connected.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Cycles to the next camera. The capturer is cast to CameraVideoCapturer, which any capturer
     * from createCameraCapturer is. The switch callback arrives off the UI thread, so the icon
     * change is posted.
     */
    public void switchCamera(VideoCapturer capturer) {
        if (capturer != null) {
            ((CameraVideoCapturer) capturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFrontCamera) {
                                switchCameraButton.setImageResource(R.drawable.ic_camera_front);
                            } else {
                                switchCameraButton.setImageResource(R.drawable.ic_camera_rear);
                            }
                        }
                    });
                }

                @Override
                public void onCameraSwitchError(String error) {
                }
            });
        }
    }


    /**
     * Static entry that delegates to updateVideoViews on the given activity.
     */
    public static void forwardVideoViews(ActivityVideoCall videoCall, boolean remoteVisible) {
        videoCall.updateVideoViews(remoteVisible);
    }

    /**
     * Shows the stream's first video track in the remote renderer and reapplies speaker routing on
     * the UI thread.
     */
    public final void showRemoteStream(MediaStream mediaStream) {

        VideoTrack videoTrack = mediaStream.videoTracks.get(0);
        runOnUiThread(() -> {

            try {
                remoteRenderer.setVisibility(View.VISIBLE);
                videoTrack.addSink(remoteRenderer);
                setSpeakerOn();
            } catch (Exception exception) {
                exception.printStackTrace();

            }
        });
    }

    public void showToast(String message) {
        // Posted to the UI thread so signaling and timeout callbacks can call it from any thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Static entry used by the peer connection observer to hand a new remote stream to
     * showRemoteStream.
     */
    public static void forwardRemoteStream(ActivityVideoCall videoCall, MediaStream mediaStream) {
        videoCall.showRemoteStream(mediaStream);
    }

    @Override
    public void onPeerJoined() {

    }

    @Override
    public void onNoUserFound(String from) {
        // Only shows a toast; the call itself is ended later by the timeout runnable if no peer
        // joins.
        showToast("No user found.  Please try again.  ");

    }
}
