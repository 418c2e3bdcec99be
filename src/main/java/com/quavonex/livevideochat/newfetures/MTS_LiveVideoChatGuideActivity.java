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

import core.common.app.AppPreferences;
import core.common.app.ads.AdCallback;
import core.common.app.ads.AdManager;
import core.common.app.loader.InterLoadManager;

/**
 * Advice screen with three native ads and a banner, whose button leads to MTS_VliveChatActivity
 * after the interstitial step.
 */
public class MTS_LiveVideoChatGuideActivity extends AppCompatActivity {

    public Activity activity;

    public ConstraintLayout backLayout;
    public ImageView vliveButton;

    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public void onBackPressed() {
        // Back goes through AdManager with the stored back-press setting instead of finishing
        // directly.
        AdManager.handleBackPress(activity, AppPreferences.getInstance(activity).getBackPressSetting());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__live_video_chat_guide);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        ViewGroup bottomNativeAdsop = findViewById(R.id.includeNativeBottom);
        ViewGroup nativeAdTop = findViewById(R.id.includeNativeTop);
        ViewGroup bannerContainerView = findViewById(R.id.includeBanner);

        // Assigned before the AdManager calls and click listeners that read it.
        activity = this;

        AppPreferences.getInstance(activity);

        setSupportActionBar(toolbar);

        titleText.setText("Video Call Advice");

        AdManager.getInstance(activity).loadNativeAd((ViewGroup) nativeAdTop.findViewById(R.id.lna_ll_NativeContainer), AdManager.primaryAdId, AdManager.backupAdId, false);
        AdManager.getInstance(activity).loadNativeAd((ViewGroup) bottomNativeAdsop.findViewById(R.id.lna_ll_NativeContainer), AdManager.primaryAdId, AdManager.backupAdId, false);
        // The center include is looked up inline; as with the others, its container is searched
        // within the include so each ad gets its own slot.
        AdManager.getInstance(activity).loadNativeAd((ViewGroup) findViewById(R.id.includeNativeCenter).findViewById(R.id.lna_ll_NativeContainer), AdManager.primaryAdId, AdManager.backupAdId, false);
        AdManager.getInstance(activity).loadBannerAd((ViewGroup) bannerContainerView.findViewById(R.id.lna_ll_BannerContainer), AdManager.primaryAdId, AdManager.backupAdId, true);

        // The instance is not kept; only its construction with this activity takes place here,
        // after the ads start loading.
        new InterLoadManager(MTS_LiveVideoChatGuideActivity.this);

        vliveButton=findViewById(R.id.vlive);

        vliveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(activity).showInterstitialAd(new AdCallback() {
                    @Override
                    public void onComplete() {
                        // Starts only from onComplete, so if the callback never fires the button
                        // does nothing.
                        startActivity(new Intent(MTS_LiveVideoChatGuideActivity.this, MTS_VliveChatActivity.class));
                    }
                }, false, AdManager.interstitialAdId);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
