/*
 * Shows a "Video Call Advice" screen with three native ad slots and a banner, and a button that
 * leads on to the MTS_VoovVideoActivity chat-room list. onCreate binds the toolbar, finds the ad
 * holders, stores this activity for later ad calls, starts the loads and wires the two buttons.
 * The forward button starts the next screen only from the onContinue callback of AdsManager's
 * interstitial step. Back, from the device or the toolbar area, is handed to AdsManager along with
 * the AdPreferences setting.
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

public class MTS_VliveChatActivity extends AppCompatActivity {

    /**
     * Holds this activity for AdsManager calls, including those made inside the anonymous
     * listeners; null until onCreate sets it.
     */
    public Activity activity;

    public ConstraintLayout backLayout;
    public ImageView voovButton;
    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public void onBackPressed() {
        // Leaves the decision about exiting to AdsManager, passing the current shouldShowAd
        // setting.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__vlive_chat);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        // The native slots here sit inside the views with ids last and first rather than in
        // include views, and the top one comes from first.
        ViewGroup nativeBottom = findViewById(R.id.last);
        ViewGroup nativeTop = findViewById(R.id.first);

        ViewGroup bannerLayout = findViewById(R.id.includeBanner);

        // Set before the AdsManager calls and listeners that read it.
        activity = this;

        // The instance is not kept; each back press fetches it again.
        AdPreferences.getInstance(activity);

        setSupportActionBar(toolbar);

        titleText.setText("Video Call Advice");

        // Each container lookup starts from its own holder view, since the same container id is
        // repeated in every slot and a lookup from the root would only ever find the first one.
        AdsManager.getInstance(activity).loadNative(nativeTop.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadNative(nativeBottom.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.includeNativeCenter).findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        // The banner load passes true while the native loads pass false; AdsManager decides what
        // that flag means.
        AdsManager.getInstance(activity).loadBanner(bannerLayout.findViewById(R.id.lna_ll_BannerContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);


        // Looked up after the ad loads; the view is used only to receive the click listener.
        voovButton=findViewById(R.id.voovvideo);
        voovButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        // Runs only from onContinue; nothing opens unless AdsManager calls it back.
                        startActivity(new Intent(MTS_VliveChatActivity.this, MTS_VoovVideoActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives the toolbar back area the same AdsManager back handling as the device key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        // Does nothing beyond the superclass.
        super.onResume();
    }
}
