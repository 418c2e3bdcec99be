/*
 * A menu screen of six image buttons, each of which passes through AdsManager's interstitial step
 * and then opens another screen from onContinue. Three native ad slots are filled in onCreate, and
 * the banner is reloaded on every onResume. Back presses, whether from the system or the toolbar's
 * back layout, go through AdsManager.handleBackPress with a flag from AdPreferences.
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

import com.quavonex.livevideochat.MTS_ConnectRoomActivity;
import com.quavonex.livevideochat.R;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.InterstitialCallback;

public class MTS_AdviceFirst_Activity extends AppCompatActivity {

    public Toolbar toolbar;
    public ConstraintLayout backLayout;
    public TextView titleText;
    public ImageView sexyGirlsImage, videoChatImage, liveGirlImage, insideLiveImage, goAppOneImage, goAppTwoImage;

    /**
     * This is set in onCreate, and onBackPressed reads it.
     */
    public AdPreferences adHelper;
    public Activity activity;

    @Override
    public void onBackPressed() {
        // Both branches finish through handleBackPress. Only the boolean changes, and it follows
        // shouldShowAd.
        if (adHelper.shouldShowAd()) {
            AdsManager.handleBackPress(activity, true);
        } else {
            AdsManager.handleBackPress(activity, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__advice_first_);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        sexyGirlsImage = findViewById(R.id.sexygirls);
        videoChatImage = findViewById(R.id.videochat);
        goAppOneImage = findViewById(R.id.goappone);
        liveGirlImage = findViewById(R.id.livegirl);
        insideLiveImage = findViewById(R.id.insidelive);
        goAppTwoImage = findViewById(R.id.goapptwo);
        // include2 and includeNativeCenter are separate included layouts, and each holds its own
        // lna_ll_NativeContainer.
        View nativeTop = findViewById(R.id.includeNativeTop);
        View nativeCenter = findViewById(R.id.include2);

        // activity must be assigned before the AdPreferences and AdsManager calls below, which all
        // receive it.
        activity = this;
        setSupportActionBar(toolbar);
        titleText.setText("Video Call Advice");
        adHelper = AdPreferences.getInstance(activity);

        // loadNative searches for the container inside the view it is given, so each include must
        // be found first.
        loadNative(nativeTop);
        loadNative(findViewById(R.id.includeNativeCenter));
        loadNative(nativeCenter);

        sexyGirlsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation sits in onContinue, so the next screen opens only after
                // showInterstitial finishes its ad step.
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_AdviseActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        // This button leads to the same MTS_AdviseActivity as sexyGirlsImage.
        videoChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_AdviseActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        liveGirlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_LiveGirlsActivity.class));
                    }
                }, false, AdsManager.interstitialMode);

            }
        });

        insideLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_InsideLiveActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        // Both goApp buttons open MTS_ConnectRoomActivity.
        goAppOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_ConnectRoomActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        goAppTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_AdviceFirst_Activity.this, MTS_ConnectRoomActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button goes through the same ad-aware path as the system back
                // press.
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner container sits inside the includeBanner layout. Reloading it on each resume
        // refreshes the banner when the user returns from a child screen.
        ViewGroup bannerContainer = findViewById(R.id.includeBanner).findViewById(R.id.lna_ll_BannerContainer);
        AdsManager.getInstance(activity).loadBanner(bannerContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);
    }

    /**
     * The container lookup is scoped to the given include, because every native include reuses the
     * same id.
     */
    private void loadNative(View view) {
        ViewGroup nativeContainer = view.findViewById(R.id.lna_ll_NativeContainer);
        AdsManager.getInstance(activity).loadNative(nativeContainer, AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
    }
}
