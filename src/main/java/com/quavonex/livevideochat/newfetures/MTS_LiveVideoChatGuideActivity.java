/*
 * Shows a "Video Call Advice" guide screen with three native ad slots and a banner, and a button
 * that leads on to MTS_VliveChatActivity. onCreate binds the toolbar views, saves this activity in
 * a field before any AdsManager call reads it, loads the ads and then sets the click listeners.
 * The forward button opens the next screen only through the onContinue callback of AdsManager's
 * interstitial step. Back presses, from the system or from the toolbar area, are passed to
 * AdsManager.handleBackPress together with the AdPreferences setting.
 */
package com.quavonex.livevideochat.newfetures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.livevideochat.R;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.InterstitialCallback;
import app.ads.sdk.helper.ActivityHelper;

public class MTS_LiveVideoChatGuideActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and read by the ad calls and by the listeners' callbacks; null
     * before onCreate runs.
     */
    public Activity activity;

    public ConstraintLayout backLayout;
    public ImageView vliveButton;

    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public void onBackPressed() {
        // Back goes through AdsManager with the stored back-press setting instead of finishing
        // directly.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__live_video_chat_guide);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        // The top, bottom and banner includes are kept as ViewGroups so that the repeated
        // container ids inside each one resolve to that include's own view.
        ViewGroup nativeAdBottom = findViewById(R.id.includeNativeBottom);
        ViewGroup nativeAdTop = findViewById(R.id.includeNativeTop);
        ViewGroup bannerContainerView = findViewById(R.id.includeBanner);

        // Assigned before the AdsManager calls and click listeners that read it.
        activity = this;

        // The result is thrown away; onBackPressed fetches the AdPreferences instance again
        // whenever back is pressed.
        AdPreferences.getInstance(activity);

        setSupportActionBar(toolbar);

        titleText.setText("Video Call Advice");

        // Each load is scoped to one include, because a plain findViewById on the activity would
        // return the first container with this id for every slot.
        AdsManager.getInstance(activity).loadNative(nativeAdTop.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadNative(nativeAdBottom.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        // The center slot is looked up inline instead of through a local, but it goes through the
        // same two-step lookup as the other slots.
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.includeNativeCenter).findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadBanner(bannerContainerView.findViewById(R.id.lna_ll_BannerContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);

        // The helper is built with this activity and never stored, so any effect it has comes from
        // its constructor.
        new ActivityHelper(MTS_LiveVideoChatGuideActivity.this);

        // Looked up after the ad loads; it is used only to attach the listener below.
        vliveButton=findViewById(R.id.vlive);

        vliveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        // Starts only from onContinue, so if the callback never fires the button
                        // does nothing.
                        startActivity(new Intent(MTS_LiveVideoChatGuideActivity.this, MTS_VliveChatActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back area into the same AdsManager back handling as the
                // device back key.
                onBackPressed();
            }
        });
    }

    /**
     * Only calls the superclass; no state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
