/*
 * Shows a "Video Call Dating" menu screen with one native ad, one banner and four tappable tiles
 * that each open another screen. onCreate stores this activity first, binds the toolbar, starts
 * both ad loads and then wires the tiles and the back area. Unlike the other screens in this
 * package, the tile taps start their targets directly without an interstitial step. Back presses
 * go through AdsManager, which receives the stored AdPreferences value.
 */
package com.quavonex.livevideochat.newfetures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.livevideochat.MTS_ConnectRoomActivity;
import com.quavonex.livevideochat.R;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;

public class MTS_VideoDatingActivity extends AppCompatActivity {

    /**
     * The four menu tiles; each one's only job is to start an activity when tapped.
     */
    public ConstraintLayout randomCallLayout, strangersChatLayout, fakeCallLayout, strangersLayout;

    public ConstraintLayout backLayout;
    public Toolbar toolbar;
    public TextView titleText;

    /**
     * Assigned in onCreate before any ad call and used later by onBackPressed; null until then.
     */
    public Activity activity;

    @Override
    public void onBackPressed() {
        // Defers leaving the screen to AdsManager, passing the shouldShowAd value read from
        // AdPreferences at the moment back is pressed.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__video_dating);


        // Set before the AdsManager calls below, and read again by onBackPressed.
        activity = this;

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        // The instance is fetched here but not stored; onBackPressed fetches it again.
        AdPreferences.getInstance(activity);
        setSupportActionBar(toolbar);

        titleText.setText("Video Call Dating");
        // The only native slot sits inside the view with id last, so the container lookup is
        // scoped to that view.
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.last).findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        // The banner container is found inside the includeBanner view, so it is looked up from
        // that include rather than from the root.
        AdsManager.getInstance(activity).loadBanner(findViewById(R.id.includeBanner).findViewById(R.id.lna_ll_BannerContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);

        randomCallLayout = findViewById(R.id.mtsas_cl_RandomVideoCall);
        strangersChatLayout = findViewById(R.id.cl_strangers);
        fakeCallLayout = findViewById(R.id.mtsas_cl_FakeCall);
        strangersLayout = findViewById(R.id.strangers);

        // The lambdas use this, which here is the activity, as the Intent context, and they start
        // their screens at once with no ad step.
        randomCallLayout.setOnClickListener(view -> startActivity(new Intent(this, MTS_ConnectRoomActivity.class)));
        // This tile leads to the chat-room list in MTS_VoovVideoActivity.
        strangersChatLayout.setOnClickListener(view -> startActivity(new Intent(this, MTS_VoovVideoActivity.class)));
        strangersLayout.setOnClickListener(view -> startActivity(new Intent(this, MTS_AdviceFirst_Activity.class)));

        fakeCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile targets MTS_ConnectRoomActivity, the same class the random-call tile
                // opens.
                startActivity(new Intent(MTS_VideoDatingActivity.this, MTS_ConnectRoomActivity.class));
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar back button through the same AdsManager back handling.
                onBackPressed();
            }
        });

    }


    @Override
    public void onResume() {
        // Only forwards to the superclass.
        super.onResume();
    }
}
