/*
 * Gatekeeper and launcher for the room list. Consent is checked before any layout is set. The
 * rooms open either straight from the start button or later, through a message to the static
 * handler after an interstitial closes.
 */
package com.quavonex.livevideochat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen. Until the terms are accepted it hands over to MTS_TermsAndCondition; then its
 * start button leads to the video-call rooms, and back to the thank-you screen.
 */
public class MTS_StartActivity extends AppCompatActivity {
    /**
     * Static so MTS_SplashScareen's ad-close callbacks can reach it; StartAct moves on to the rooms.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is what MTS_TermsAndCondition saves under "consentpreff".
        if (!getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false)) {
            Intent intent = new Intent(this, MTS_TermsAndCondition.class);
            intent.putExtra("isStart", true);
            startActivity(intent);
            // Finishing here means a fresh start screen has to be launched after consent, and that
            // screen repeats this check.
            finish();
            return;
        }
        setContentView(R.layout.mts_activity_start);
        InitHandler();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded interstitial the rooms open once it closes; otherwise at once.
                if (MTS_SplashScareen.interstitialAd != null && MTS_SplashScareen.interstitialAd.isAdLoaded()) {
                    MTS_SplashScareen.startbtn = true;
                    MTS_SplashScareen.interstitialAd.show();
                } else {
                    openRooms();
                }
            }
        });
    }

    private void openRooms() {
        startActivity(new Intent(MTS_StartActivity.this, MTS_ConnectRoomActivity.class));
    }

    private void InitHandler() {
        // Each onCreate replaces the static handler, so only the latest start screen receives
        // StartAct. The handler binds to the creating thread's looper and ignores any other
        // message code.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MTS_ResponseCode.StartAct) {
                    openRooms();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; it only opens the thank-you
        // screen on top.
        startActivity(new Intent(this, MTS_ThankyouActivity.class));
    }
}
