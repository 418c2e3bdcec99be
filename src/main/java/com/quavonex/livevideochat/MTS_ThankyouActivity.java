package com.quavonex.livevideochat;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.videochat.app.AdSettings;
import com.videochat.app.ads.AdsManager;

public class MTS_ThankyouActivity extends AppCompatActivity {
    public Activity activity;
    @Override
    public void onBackPressed() {
        // Closes this and every activity below it in the task, so back leaves the app.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        activity=this;
        AdSettings.getInstance(activity);
        // Flag is raised only while this screen's ads are requested
        AdsManager.isExitScreen=true;
        AdsManager.getInstance(MTS_ThankyouActivity.this).loadNative(findViewById(R.id.includeNativeTop).findViewById(R.id.lna_ll_NativeContainer),AdsManager.primaryAdUnit,AdsManager.secondaryAdUnit,false);
        AdsManager.getInstance(activity).loadBanner(findViewById(R.id.includeBanner).findViewById(R.id.lna_ll_BannerContainer),AdsManager.primaryAdUnit,AdsManager.secondaryAdUnit,true);
        // Both loads must stay between these two assignments. Later screens then request ads with
        // the flag lowered.
        AdsManager.isExitScreen=false;
    }
}
