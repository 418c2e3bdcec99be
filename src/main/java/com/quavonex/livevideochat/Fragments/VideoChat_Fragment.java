/*
 * Builds the on-screen controls for a live video call and forwards each user action to the host
 * activity through OnCallEvents. onCreateView inflates the layout, sizes views in proportion to
 * screen width and height, and wires click listeners. onAttach must run first so callEvents is set
 * before any listener or handler message uses it. A public static Handler lets other classes
 * request a hang-up by message, and a small dialog offers a second route to the same disconnect
 * path.
 */
package com.quavonex.livevideochat.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavonex.livevideochat.MTS_ResponseCode;
import com.quavonex.livevideochat.MTS_SplashScareen;
import com.quavonex.livevideochat.R;

import org.webrtc.RendererCommon;

public class VideoChat_Fragment extends Fragment {
    private TextView Video_contact_View;
    public ImageView Video_disconnectButton;
    private ImageView Video_camera_SwitchButton;
    public ImageButton Video_ScalingButton;
    public ImageView Video_toggleMute_Button;
    private TextView captureFormatText;
    private SeekBar captureFormatSlider;
    /**
     * Assigned in onAttach; every click listener and the handler call through it, so it must be
     * set before the view receives input.
     */
    public OnCallEvents callEvents;
    private boolean videoCallEnabled = true;
    LinearLayout buttons_videocall_container, Videocall_background, Videocall_layout, Videomore_layout;
    ImageView Video_more;
    /**
     * Starts as SCALE_ASPECT_FILL when the view is created and flips between FILL and FIT on each
     * scaling click.
     */
    public RendererCommon.ScalingType scalingType;
    Dialog dialog;
    private View controlView;
/**
 * Recreated on each onCreateView and cleared in onDestroyView, so callers must check for null
 * before posting to it.
 */
public static Handler handler;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controlView = inflater.inflate(R.layout.mts_fragment_call, container, false);
        // The no-argument Handler constructor binds to the looper of the calling thread, which
        // here is the main thread running onCreateView.
        InitHandler();
        // Create UI controls.
        Video_contact_View = controlView.findViewById(R.id.Video_contactname_call);
        Video_disconnectButton = controlView.findViewById(R.id.video_call_disconnect);
        Video_camera_SwitchButton = controlView.findViewById(R.id.video_call_switch_camera);
        Video_ScalingButton = controlView.findViewById(R.id.video_call_scaling_mode);
        Video_toggleMute_Button = controlView.findViewById(R.id.video_call_toggle_mic);
        captureFormatText = controlView.findViewById(R.id.capture_format_text_call);
        captureFormatSlider = controlView.findViewById(R.id.capture_format_slider_call);
        buttons_videocall_container = controlView.findViewById(R.id.buttons_videocall_container);
        Videocall_background = controlView.findViewById(R.id.Videocall_background);
        Videocall_layout = controlView.findViewById(R.id.Videocall_layout);
        Videomore_layout = controlView.findViewById(R.id.Videomore_lay);
        Video_more = controlView.findViewById(R.id.Video_more);
        // Sizes are scaled from a 1080x1920 reference screen.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // Multiplying before dividing keeps integer precision, and the result truncates: on a
        // 720-pixel-wide screen the background is 720*651/1080 = 434 by 720*140/1080 = 93 pixels.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w * 651 / 1080, w * 140 / 1080);
        Videocall_background.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w * 130 / 1080, w * 130 / 1080);
        Video_camera_SwitchButton.setLayoutParams(params2);
        Video_toggleMute_Button.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.setMargins(0, 0, 0, w * 52 / 1080);
        Videocall_layout.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The top margin scales with height and the right margin with width, so this offset
        // follows both screen axes.
        params4.setMargins(0, h * 60 / 1920, w * 60 / 1080, 0);
        Videomore_layout.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(w * 90 / 1080, w * 90 / 1080);
        Video_more.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params6.setMargins(0, 0, 0, w * 60 / 1080);
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttons_videocall_container.setLayoutParams(params6);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(w * 159 / 1080, w * 159 / 1080);
        Video_disconnectButton.setLayoutParams(params7);
        Video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Report_pop();
            }
        });
        // Add buttons click events.
        Video_disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag stays true only when the interstitial is shown; otherwise it is reset
                // and the call hangs up at once.
                MTS_SplashScareen.disconnectbtn = true;
                if (MTS_SplashScareen.interstitialAd != null && MTS_SplashScareen.interstitialAd.isAdLoaded()) {

                    MTS_SplashScareen.interstitialAd.show();
                } else {
                    MTS_SplashScareen.disconnectbtn = false;
                    callEvents.onCallHangUp();
                }

            }
        });

        Video_camera_SwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callEvents.onCameraSwitch();
            }
        });

        Video_ScalingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click in FILL mode switches to FIT and shows the full-screen icon; any other
                // state switches to FILL with the return icon, so the icon matches the mode
                // reached by the next click.
                if (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL) {
                    Video_ScalingButton.setBackgroundResource(R.drawable.ic_action_full_screen);
                    scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                } else {
                    Video_ScalingButton.setBackgroundResource(
                            R.drawable.ic_action_return_from_full_screen);
                    scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                }
                // The activity receives the new mode after the field and icon are already updated.
                callEvents.onVideoScalingSwitch(scalingType);
            }
        });
        // Set after the listener is attached but before any click can run, so the first click
        // always moves from FILL to FIT.
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

        Video_toggleMute_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean enabled = callEvents.onToggleMic();
                // onToggleMic returns the new microphone state: fully opaque when enabled, dimmed
                // to 0.3 when muted.
                Video_toggleMute_Button.setAlpha(enabled ? 1.0f : 0.3f);
            }
        });

        return controlView;
    }

    private void InitHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msgs) {
                // Only the Disconn code triggers a hang-up; any other message is ignored.
                if (msgs.what == MTS_ResponseCode.Disconn) {
                    callEvents.onCallHangUp();
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        // Without arguments the contact name is left unchanged and videoCallEnabled keeps its
        // current value, true by default.
        if (args != null) {
            String contactName = args.getString("org.appspot.apprtc.ROOMID");
            Video_contact_View.setText(contactName);
            // An absent VIDEO_CALL key defaults to true, so the camera switch stays visible unless
            // video is explicitly turned off.
            videoCallEnabled = args.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
        }
        if (!videoCallEnabled) {
            Video_camera_SwitchButton.setVisibility(View.INVISIBLE);
        }
        // Both capture format controls are always hidden at start, regardless of the arguments.
        captureFormatText.setVisibility(View.GONE);
        captureFormatSlider.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The static handler would keep this fragment and its activity alive after the view is gone.
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnCallEvents; otherwise this cast throws
        // ClassCastException during attach.
        callEvents = (OnCallEvents) activity;
    }

    /**
     * Call control interface for container activity.
     */
    public interface OnCallEvents {

        void onCallHangUp();

        void onCameraSwitch();

        void onVideoScalingSwitch(RendererCommon.ScalingType scalingType);

        void onCaptureFormatChange(int width, int height, int framerate);

        /**
         * Returns the microphone state after toggling, which the mute button uses to set its
         * opacity.
         */
        boolean onToggleMic();
    }

    public void Report_pop() {
        // A new dialog is built on each call and overwrites the field, so only the most recent
        // dialog is referenced.
        dialog = new Dialog(getActivity(), R.style.Transparent);
        dialog.setContentView(R.layout.mts_more_dialog_layout);

        ImageView reno = dialog.findViewById(R.id.reno);
        ImageView reyes = dialog.findViewById(R.id.reyes);


        reno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Dismissing first and then clicking the disconnect button programmatically sends
                // this choice through the same interstitial-or-hang-up logic as a direct press.
                Video_disconnectButton.performClick();
            }
        });
        reyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without changing the call.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
