/*
 * Lets the user pick a gender ring and type a name, then opens MTS_DataMakingActivity once the
 * name is not blank. Gender taps and resumes share the countAds counter. At their thresholds they
 * try the Facebook interstitial loaded by MTS_SplashScareen: a transparent wait dialog shows for
 * 2000 ms, then the ad is shown if the app is still in the foreground. The static handler lets
 * MTS_SplashScareen's dismissal callbacks send Letstart here, which also opens
 * MTS_DataMakingActivity; it is cleared in onDestroy, so such messages are dropped once this
 * screen is gone.
 */
package com.quavonex.livevideochat;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class MTS_SetGenderActivity extends AppCompatActivity {

    ImageView Avtarboys_img;
    ImageView Avtargirls_img;
    EditText Avtar_name;
    ImageView Video_start_call;
    ImageView Avtar_boys;
    ImageView Avtar_Girls;

    /**
     * Static so MTS_SplashScareen can reach it without a reference to this activity; set in
     * InitHandler and nulled in onDestroy.
     */
    public static Handler handler;
    /**
     * Counter shared by AdsCount and onResume; starts at 0 for each new activity instance.
     */
    int countAds;
    Context context;
    /**
     * Wait dialog shown before an ad; replaced on each ShowAdsDialog call.
     */
    Dialog showAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.mts_activity_set_gender);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // InitHandler runs before context is set, which works because context is read only when a
        // message arrives.
        InitHandler();
        context = this;
        DefineIds();

    }

    private void DefineIds() {
        Avtarboys_img = findViewById(R.id.image_male);
        Avtargirls_img = findViewById(R.id.image_female);
        Avtar_name = findViewById(R.id.avtarname);
        Video_start_call = findViewById(R.id.letsgo);
        Avtar_boys = findViewById(R.id.boysimage);
        Avtar_Girls = findViewById(R.id.girlsimage);

        // A tap only swaps the ring drawables, so no gender value is stored; each tap counts
        // toward an ad.
        Avtarboys_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsCount();
                Avtargirls_img.setImageResource(R.drawable.ring);
                Avtarboys_img.setImageResource(R.drawable.ring_selected);
            }
        });

        Avtargirls_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsCount();
                Avtarboys_img.setImageResource(R.drawable.ring);
                Avtargirls_img.setImageResource(R.drawable.ring_selected);
            }
        });

        Video_start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name made only of spaces counts as empty after trim; the name itself is not
                // put in the intent.
                if (TextUtils.isEmpty(Avtar_name.getText().toString().trim())) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(context, MTS_DataMakingActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // countAds is shared with AdsCount. From 0, two resumes take it to 2, and the third resume
        // resets it and tries an ad. Taps raise the same counter, so they bring the next resume ad
        // closer. Only a loaded ad is shown; the next screen waits for the start-call tap.
        if (countAds >= 2) {
            countAds = 0;
            if (MTS_SplashScareen.interstitialAd != null) {
                showadscount();
            }
        } else {
            countAds++;
        }
        super.onResume();
    }
    /**
     * Tap-driven trigger with a higher threshold than onResume: from 0, four taps raise countAds
     * to 4, and the fifth resets it and tries an ad. The count resets even when no ad exists.
     */
    private void AdsCount() {
        if (countAds >= 4) {
            countAds = 0;
            if (MTS_SplashScareen.interstitialAd != null) {
                showadscount();
            }
        } else {
            countAds++;
        }
    }

    /**
     * Same as showadscount, except that with no loaded ad it opens MTS_DataMakingActivity directly
     * instead of doing nothing.
     */
    public void showads() {
        if (MTS_SplashScareen.interstitialAd != null && MTS_SplashScareen.interstitialAd.isAdLoaded()) {
            try {
                ShowAdsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (showAds != null) {
                            if (showAds.isShowing()) {
                                showAds.dismiss();
                            }
                        }
                        // After the 2000 ms wait, the ad is shown only if the app is still in the
                        // foreground; the dialog is dismissed either way.
                        if (isAppOnForeground(MTS_SetGenderActivity.this)) {
                            MTS_SplashScareen.interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);


        } else {
            startActivity(new Intent(context, MTS_DataMakingActivity.class));

        }
    }

    /**
     * Used by both counters; with no loaded ad it does nothing, so taps and resumes never
     * navigate.
     */
    public void showadscount() {
        if (MTS_SplashScareen.interstitialAd != null && MTS_SplashScareen.interstitialAd.isAdLoaded()) {

            try {
                ShowAdsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (showAds != null) {
                            if (showAds.isShowing()) {
                                showAds.dismiss();
                            }
                        }
                        if (isAppOnForeground(MTS_SetGenderActivity.this)) {
                            MTS_SplashScareen.interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);

        }
    }

    /**
     * True only when a running process named like this package has IMPORTANCE_FOREGROUND; a null
     * process list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is created even while finishing but shown only when not, so the delayed runnable
     * may dismiss a dialog that never appeared.
     */
    private void ShowAdsDialog() {

        showAds = new Dialog(this, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCancelable(true);
        if (!isFinishing()) {
            showAds.show();
        }

    }


    private void InitHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any other what value is ignored.
                if (msg.what == MTS_ResponseCode.Letstart) {
                    startActivity(new Intent(context, MTS_DataMakingActivity.class));
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // showAds is nulled only when it was showing; a dialog that is not showing stays
        // referenced.
        if (showAds != null) {
            if (showAds.isShowing()) {
                showAds.dismiss();
                showAds = null;
            }
        }
        // The static handler would keep this activity alive after it is destroyed.
        handler = null;
        super.onDestroy();
    }
}
