/*
 * A menu screen with three image buttons, each of which runs AdsManager's interstitial step and
 * then opens a guide screen from onContinue. onCreate fills three native slots and one banner
 * once. onResume adds nothing, so the ads are not refreshed when the user returns. Back presses go
 * to AdsManager.handleBackPress, with shouldShowAd from AdPreferences as the flag.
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
import app.ads.sdk.helper.ActivityHelper;
import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.InterstitialCallback;

public class MTS_AdviseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ConstraintLayout backLayout;
    public TextView titleText;
    public ImageView liveVideoChatImage, vLiveChatImage, voovLiveImage;

    public Activity activity;

    @Override
    public void onBackPressed() {
        // The AdPreferences instance is fetched again on each press instead of being kept in a
        // field.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__advise);

        View nativeTop = findViewById(R.id.includeNativeTop);
        View nativeBottom = findViewById(R.id.includeNativeBottom);
        // The admobbanner include holds the lna_ll_BannerContainer that loadBanner looks up.
        View bannerContainer = findViewById(R.id.admobbanner);

        // activity is assigned before the ad calls, since every one of them receives it.
        activity = this;
        // The returned instance is not kept. onBackPressed fetches it again later.
        AdPreferences.getInstance(activity);
        loadNative(nativeTop);
        loadNative(nativeBottom);
        loadNative(findViewById(R.id.includeNativeCenter));
        loadBanner(bannerContainer);

        // An ActivityHelper is built for this screen and the reference is not kept.
        new ActivityHelper(MTS_AdviseActivity.this);


        // The toolbar views are found after the ads start loading. The ad calls use only the
        // include views, so this order does not matter to them.
        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);
        setSupportActionBar(toolbar);
        titleText.setText("Video Call Dating");

        liveVideoChatImage = findViewById(R.id.livevideochat);
        vLiveChatImage = findViewById(R.id.vlivechat);
        voovLiveImage = findViewById(R.id.voovlive);

        liveVideoChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The target screen opens only from onContinue, after showInterstitial's ad step.
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviseActivity.this, MTS_LiveVideoChatGuideActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        vLiveChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviseActivity.this, MTS_VliveChatActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        // This button leads to the same MTS_VoovVideoActivity that MTS_InsideLiveActivity opens.
        voovLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviseActivity.this, MTS_VoovVideoActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Nothing beyond the super call runs here; the banner was loaded once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The container lookup is scoped to the given include, because each native include reuses the
     * lna_ll_NativeContainer id.
     */
    private void loadNative(View view) {
        ViewGroup nativeContainer = view.findViewById(R.id.lna_ll_NativeContainer);
        AdsManager.getInstance(activity).loadNative(nativeContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
    }

    /**
     * The banner is loaded with the same primary and secondary sources as the native slots.
     */
    private void loadBanner(View view) {
        ViewGroup bannerContainer = view.findViewById(R.id.lna_ll_BannerContainer);
        AdsManager.getInstance(activity).loadBanner(bannerContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);
    }
}
