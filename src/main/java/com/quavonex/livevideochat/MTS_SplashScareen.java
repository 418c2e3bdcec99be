/*
 * Opens the app with a splash screen that runs a progress bar for about four seconds and then
 * hands over to MTS_StartActivity. While it waits, it starts Crashlytics, initializes both ad
 * SDKs, and loads a Facebook native banner into the layout. It also loads the Facebook
 * interstitial, held in a static field for other screens. The static flags splashscreen, startbtn,
 * lettostartbtn and disconnectbtn form a shared routing table: when an interstitial is dismissed,
 * the first flag found set is cleared, its MTS_ResponseCode value is sent to the matching screen's
 * handler, and a new ad is loaded.
 */
package com.quavonex.livevideochat;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quavonex.livevideochat.Fragments.VideoChat_Fragment;
import com.trncic.library.DottedProgressBar;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class MTS_SplashScareen extends AppCompatActivity {
    /**
     * Instance handler that receives SplashAct from this activity's own dismissal callbacks;
     * unlike the other screens' handlers, it is not static.
     */
    public Handler handler;
    private final String TAG = "SplashScreen";
    Dialog showAds;
    /**
     * Routing flags read by both dismissal listeners in the order splashscreen, startbtn,
     * lettostartbtn, disconnectbtn. Only the first one set is acted on and cleared per dismissal,
     * so if two are set, the second waits for the next dismissal.
     */
    public static boolean splashscreen;
    public static boolean startbtn;
    public static boolean lettostartbtn;
    public static boolean disconnectbtn;
    /**
     * AdMob interstitial, created only by InitAdmobAds; loadAds does nothing while it is null.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial shared with MTS_SetGenderActivity, which checks isAdLoaded on it
     * before showing; each onCreate of this activity replaces it.
     */
    public static InterstitialAd interstitialAd;
    private DottedProgressBar bar;
    private NativeBannerAd mNativeBannerAd;
    private NativeAd nativeAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is set up first so it is active for the rest of startup.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.mts_activity_splash_scareen);
        AudienceNetworkAds.initialize(this);
        loadNativbannerads();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial load starts here so an ad may be ready by the time later screens check
        // interstitialAd.
        LoadAdsfacebook();
        InitHandler();
        bar = findViewById(R.id.progress);
        // Background timer that sleeps 4000 ms off the UI thread. The finally block always posts
        // the move to MTS_StartActivity on the UI thread, even when the sleep is interrupted; a
        // splash left by Back or recreated by a rotation in the meantime moves nowhere.
        new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    bar.startProgress();
                    sleep(4000);

                } catch (Exception e) {
                    // interrupted early: still move on to the start screen
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress bar is stopped before the finishing check, so it stops
                            // even when no navigation follows.
                            bar.stopProgress();
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            Intent i = new Intent(MTS_SplashScareen.this, MTS_StartActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * If the Facebook interstitial is loaded, shows the wait dialog, then 2000 ms later dismisses
     * it and shows the ad if the app is still in the foreground. The move onward then comes from
     * the dismissal callback through handler, when splashscreen is set. With no loaded ad, it goes
     * straight to MTS_StartActivity and finishes.
     */
    public void showads() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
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

                        // If the user left during the wait, the ad is skipped and no navigation
                        // happens here, though the dialog is still dismissed.
                        if (isAppOnForeground(MTS_SplashScareen.this)) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        } else {
            startActivity(new Intent(MTS_SplashScareen.this, MTS_StartActivity.class));
            finish();
        }

    }

    /**
     * Returns true only when a running process named like this package has IMPORTANCE_FOREGROUND;
     * a null list, or a list without such a process, gives false.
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
     * Builds a new cancelable transparent dialog on each call and stores it in showAds so the
     * delayed runnable and onDestroy can dismiss it; it is shown only while the activity is not
     * finishing.
     */
    private void ShowAdsDialog() {

        showAds = new Dialog(MTS_SplashScareen.this, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCancelable(true);
        if (!isFinishing()) {
            showAds.show();
        }

    }

    /**
     * Requests one native banner: on success the listener renders it into the admob
     * RelativeLayout; on failure it only logs, leaving that area empty.
     */
    private void loadNativbannerads() {

        // Instantiate a NativeBannerAd object.
        mNativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.facebook_nativebanner_id));

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Whats", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                int adsColor = ContextCompat.getColor(MTS_SplashScareen.this, R.color.adscolor);
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(adsColor)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(adsColor);
                // Render the Native Banner Ad View into the AdLayout.
                View adView = NativeBannerAdView.render(MTS_SplashScareen.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
                // Each successful load adds a view; loadAd is requested once per onCreate, so one
                // banner is added per splash instance.
                RelativeLayout mRelativeLayout = findViewById(R.id.admob);
                mRelativeLayout.addView(adView);
                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Whats", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Whats", "Native ad impression logged!");
            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * Creates the AdMob interstitial with the unit id from resources and requests a load before
     * the listener is attached; the listener mirrors the Facebook dismissal routing and requests
     * the next ad after each close.
     */
    private void InitAdmobAds() {


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MTS_SplashScareen.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_id));
        loadAds();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("load ads", "ads");
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Same dispatch as onInterstitialDismissed. For example, with only startbtn set,
                // startbtn is cleared and StartAct goes to MTS_StartActivity.handler, or is
                // dropped if that handler is null.
                if (splashscreen) {
                    Message nmsg = new Message();
                    nmsg.what = MTS_ResponseCode.SplashAct;
                    splashscreen = false;
                    if (handler != null) {
                        handler.sendMessage(nmsg);
                    }
                } else if (startbtn) {
                    Message nmsg = new Message();
                    nmsg.what = MTS_ResponseCode.StartAct;
                    startbtn = false;
                    if (MTS_StartActivity.handler != null) {
                        MTS_StartActivity.handler.sendMessage(nmsg);
                    }
                } else if (lettostartbtn) {
                    Message nmsg = new Message();
                    nmsg.what = MTS_ResponseCode.Letstart;
                    lettostartbtn = false;
                    if (MTS_SetGenderActivity.handler != null) {
                        MTS_SetGenderActivity.handler.sendMessage(nmsg);
                    }
                } else if (disconnectbtn) {
                    Message nmsg = new Message();
                    nmsg.what = MTS_ResponseCode.Disconn;
                    disconnectbtn = false;
                    if (VideoChat_Fragment.handler != null) {
                        VideoChat_Fragment.handler.sendMessage(nmsg);
                    }
                }
                // Requests a fresh ad after every close, whether or not a flag was set.
                loadAds();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Failure only logs the error code; nothing retries here, so the ad stays unloaded
                // until another loadAds call.
                Log.e("faild load ads", "ads" + errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    /**
     * Sends a plain AdRequest; any exception is printed and swallowed, so callers never see a load
     * failure.
     */
    private void loadAds() {

        try {
            if (mInterstitialAd != null) {

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void LoadAdsfacebook() {
        if (getResources().getString(R.string.facebook_fullscreen_id) != null) {
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_fullscreen_id));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                // A load failure only logs; interstitialAd stays not loaded, so showads here and
                // in MTS_SetGenderActivity take their no-ad branch.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                // With only lettostartbtn set, dismissal clears it and sends Letstart to
                // MTS_SetGenderActivity.handler, whose handleMessage opens MTS_DataMakingActivity.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed
                    if (splashscreen) {
                        Message nmsg = new Message();
                        nmsg.what = MTS_ResponseCode.SplashAct;
                        splashscreen = false;
                        if (handler != null) {
                            handler.sendMessage(nmsg);
                        }
                    } else if (startbtn) {
                        Message nmsg = new Message();
                        nmsg.what = MTS_ResponseCode.StartAct;
                        startbtn = false;
                        if (MTS_StartActivity.handler != null) {
                            MTS_StartActivity.handler.sendMessage(nmsg);
                        }
                    } else if (lettostartbtn) {
                        Message nmsg = new Message();
                        nmsg.what = MTS_ResponseCode.Letstart;
                        lettostartbtn = false;
                        if (MTS_SetGenderActivity.handler != null) {
                            MTS_SetGenderActivity.handler.sendMessage(nmsg);
                        }
                    } else if (disconnectbtn) {
                        Message nmsg = new Message();
                        nmsg.what = MTS_ResponseCode.Disconn;
                        disconnectbtn = false;
                        if (VideoChat_Fragment.handler != null) {
                            VideoChat_Fragment.handler.sendMessage(nmsg);
                        }
                    }

                    // Reloads so a later isAdLoaded check, such as MTS_SetGenderActivity's, can
                    // find a new ad.
                    LoadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
            interstitialAd.loadAd();

        }
        LoadAd();

    }

    /**
     * Public reload of the shared Facebook interstitial; it does nothing before LoadAdsfacebook
     * has created it.
     */
    public void LoadAd() {

        if (interstitialAd != null) {
            interstitialAd.loadAd();

        }
    }

    /**
     * SplashAct from the dismissal callbacks opens MTS_StartActivity and finishes the splash;
     * other codes are ignored.
     */
    private void InitHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MTS_ResponseCode.SplashAct) {
                    Intent i = new Intent(MTS_SplashScareen.this, MTS_StartActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Dismisses the wait dialog so it does not outlive the activity; showAds is cleared only
        // if it was showing.
        if (showAds != null) {
            if (showAds.isShowing()) {
                showAds.dismiss();
                showAds = null;
            }
        }
        super.onDestroy();
    }
}
