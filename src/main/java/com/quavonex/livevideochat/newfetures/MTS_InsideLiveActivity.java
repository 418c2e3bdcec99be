/*
 * A single-button screen: tapping the image runs AdsManager's interstitial step and then opens
 * MTS_VoovVideoActivity. onCreate fills three native slots and a banner once, and onResume adds
 * nothing. Back presses go through AdsManager.handleBackPress with shouldShowAd from
 * AdPreferences.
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

public class MTS_InsideLiveActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ConstraintLayout backLayout;
    public TextView titleText;
    public ImageView insideVoovImage;
    public Activity activity;

    @Override
    public void onBackPressed() {
        // The flag is read fresh from AdPreferences on each back press.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__inside_live);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);
        View nativeTop = findViewById(R.id.includeNativeTop);
        View nativeBottom = findViewById(R.id.includeNativeBottom);
        View nativeCenter = findViewById(R.id.includeNativeCenter);
        // Each include holds the container that loadNative or loadBanner looks up by id.
        View bannerContainer = findViewById(R.id.includeBanner);

        // activity is assigned before the ad calls below, which all receive it.
        activity = this;
        AdPreferences.getInstance(activity);
        setSupportActionBar(toolbar);
        titleText.setText("Video Call Advise");
        loadNative(nativeTop);
        loadNative(nativeBottom);
        loadNative(nativeCenter);
        loadBanner(bannerContainer);

        insideVoovImage = findViewById(R.id.insidevoov);

        // The navigation runs from onContinue, so MTS_VoovVideoActivity opens only after the
        // interstitial step.
        insideVoovImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_InsideLiveActivity.this, MTS_VoovVideoActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button goes through the same path as the system back press.
                onBackPressed();
            }
        });

    }

    /**
     * Ads are not reloaded on resume here.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The lookup is scoped to the given include, because every native include reuses
     * lna_ll_NativeContainer.
     */
    private void loadNative(View view) {
        ViewGroup nativeContainer = view.findViewById(R.id.lna_ll_NativeContainer);
        AdsManager.getInstance(activity).loadNative(nativeContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
    }

    private void loadBanner(View view) {
        ViewGroup bannerContainer = view.findViewById(R.id.lna_ll_BannerContainer);
        AdsManager.getInstance(activity).loadBanner(bannerContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);
    }
}
