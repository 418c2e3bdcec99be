/*
 * Shows a "Video Call Advise" screen that fills three native ad slots and one banner, then lets
 * the user go on to MTS_VoovVideoActivity. onCreate looks up the views, stores this activity in a
 * field that the ad calls and click listeners read, starts the ad loads and wires the two buttons.
 * Tapping the image button runs AdsManager's interstitial step, and the next screen starts from
 * its onContinue callback. The system back key and the toolbar back area both end in
 * onBackPressed, which hands the exit to AdsManager.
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

public class MTS_LiveGirlsActivity extends AppCompatActivity {

    /**
     * Holds this activity for the AdsManager and AdPreferences calls, including the ones made from
     * the anonymous listeners; it is null until onCreate assigns it.
     */
    public Activity activity;

    public ConstraintLayout backLayout;
    public ImageView voovButton;

    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public void onBackPressed() {
        // Back goes through AdsManager with the stored back-press setting instead of finishing
        // directly; it reads activity, which is assigned in onCreate.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__live_girls);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        // The button that leads to the chat-room list; its listener is set further down, after the
        // ads start loading.
        voovButton=findViewById(R.id.livevoov);

        // Each ad slot is an included layout, kept as its own ViewGroup so the container ids
        // inside it can be looked up per include.
        ViewGroup bannerContainer = findViewById(R.id.includeBanner);
        ViewGroup nativeTop = findViewById(R.id.includeNativeTop);
        ViewGroup nativeBottom = findViewById(R.id.includeNativeBottom);

        // Set before any AdsManager call or listener below, all of which read this field.
        activity = this;

        // The returned instance is not kept; onBackPressed asks AdPreferences for it again each
        // time it runs.
        AdPreferences.getInstance(activity);

        setSupportActionBar(toolbar);

        titleText.setText("Video Call Advise");

        // findViewById is called on the include rather than on the activity because every native
        // include holds a view with the same container id, and a lookup from the root returns the
        // first match, which would point all three loads at one slot.
        AdsManager.getInstance(activity).loadNative(nativeTop.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadNative(nativeBottom.findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.includeNativeCenter).findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        // The banner call passes true where the native calls pass false; what that flag changes is
        // decided inside AdsManager.
        AdsManager.getInstance(activity).loadBanner(bannerContainer.findViewById(R.id.lna_ll_BannerContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);


        voovButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen opens once the interstitial step is done
                AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onContinue() {
                        startActivity(new Intent(MTS_LiveGirlsActivity.this, MTS_VoovVideoActivity.class));
                    }
                }, false, AdsManager.interstitialMode);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the toolbar back area follow the same AdsManager back handling as the
                // system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Adds no work beyond the superclass's onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
