/*
 * Exit screen that requests a native ad and a banner from the configured sources while
 * AdsManager.isExitScreen is raised, and closes the whole task on back.
 */
package com.quavonex.livevideochat;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;

public class MTS_ThankyouActivity extends AppCompatActivity {
    public Activity activity;
    @Override
    public void onBackPressed() {
        // Finishes this activity and all activities below it in the same task, instead of
        // returning to the previous screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        activity=this;
        // The returned instance is discarded; only the call is made before the ad requests.
        AdPreferences.getInstance(activity);
        // Flag is raised only while this screen's ads are requested
        AdsManager.isExitScreen=true;
        AdsManager.getInstance(MTS_ThankyouActivity.this).loadNative(findViewById(R.id.includeNativeTop).findViewById(R.id.lna_ll_NativeContainer),AdsManager.primaryAdSource,AdsManager.secondaryAdSource,false);
        AdsManager.getInstance(activity).loadBanner(findViewById(R.id.includeBanner).findViewById(R.id.lna_ll_BannerContainer),AdsManager.primaryAdSource,AdsManager.secondaryAdSource,true);
        // Reset as soon as both load calls return, so ad requests from other screens see false.
        AdsManager.isExitScreen=false;
    }
}
