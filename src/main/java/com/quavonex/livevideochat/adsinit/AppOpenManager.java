/*
 * Shows an app open ad whenever the whole app comes back to the foreground, and lets callers load
 * and show one before they continue. The activity callbacks keep currentActivity on the latest
 * started or resumed activity. The process-level ON_START event then calls showAdIfAvailable,
 * unless the splash screen is in front. Only one loaded ad is cached, in appOpenAd, together with
 * its loadTime, and fetchAd refills it after each dismissal. fetchAdThen and showAdThen end every
 * path in the caller's AppOpenCallback.onComplete, while the static isShowingAd flag blocks a
 * second show while an ad is on screen.
 */
package com.quavonex.livevideochat.adsinit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quavonex.livevideochat.AnalyticsApplication;
import com.quavonex.livevideochat.MTS_SplashScareen;

import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.AppOpenCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance. It is set only when an ad actually appears and
     * cleared when that ad is dismissed.
     */
    public static boolean isShowingAd = false;
    /**
     * Null means nothing is loaded or the last ad was used up by a dismissal.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final AnalyticsApplication application;
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds at the moment appOpenAd was loaded. isAdAvailable compares it with
     * the current time.
     */
    public long loadTime = 0;
    public static String TAG = AppOpenManager.class.getSimpleName();

    /**
     * The constructor registers for both per-activity and process lifecycle events, so it should
     * run once with the application. Each extra instance registers again and tracks its own cached
     * ad.
     */
    public AppOpenManager(AnalyticsApplication analyticsApplication) {
        this.application = analyticsApplication;
        analyticsApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Worked example: an ad loaded 10,800,000 ms ago (3 h) is still usable, but once 14,400,000 ms
     * or more have passed this returns false, even though appOpenAd is not null.
     */
    public boolean isAdAvailable() {
        // a loaded ad is only used within four hours of loading
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    /**
     * If a fresh ad is cached and none is showing, it is shown over currentActivity. Otherwise the
     * method only starts a load, so the ad appears on a later return to the foreground, not this
     * one.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that failed to show is dropped and a new one is requested.
                    appOpenAd = null;
                    fetchAd();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal uses up the ad: the cached ad and the flag are cleared, then the
                    // next ad is preloaded.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

            };
            // The callback is attached before show, so that the showed, failed and dismissed
            // events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // When an ad is already showing but still fresh, fetchAd returns at once without
            // loading.
            fetchAd();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destroy of any activity clears the reference until the next start or resume sets it
        // again. With it null, onStart shows nothing.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The foreground activity is recorded on both start and resume. It is the activity that
        // showAdIfAvailable and showAdThen pass to show.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * This is the process-wide ON_START, which fires when the app as a whole enters the
     * foreground, not for each activity. Nothing happens when no activity is known or when the
     * splash screen is current.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {


        if (currentActivity != null && !(currentActivity instanceof MTS_SplashScareen)) {
            if (!isShowingAd) {
                showAdIfAvailable();
            }

        }
    }

    /**
     * A load starts only when AdsManager enables ads and app open ads and has a non-empty unit id.
     * A fresh cached ad makes this a no-op. A failed load is ignored, so appOpenAd stays null
     * until the next fetchAd.
     */
    public void fetchAd() {
        if (AdsManager.adsEnabled == 1 && AdsManager.appOpenEnabled == 1 && AdsManager.appOpenAdUnitId != null
                && !AdsManager.appOpenAdUnitId.isEmpty()) {
            if (isAdAvailable()) {
                return;
            }
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }

                    };
            // The ad request allows 10 seconds for its HTTP exchange.
            AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(10000).build();
            AppOpenAd.load(application, AdsManager.appOpenAdUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * Unlike fetchAd, this also requires appOpenShowEnabled. onComplete is the caller's one
     * continuation: it runs at once when any gate fails (for example adsEnabled is 0, so no
     * request is made), after a failed load, or from showAdThen.
     */
    public void fetchAdThen(final AppOpenCallback callback) {
        if (AdsManager.adsEnabled == 1 && AdsManager.appOpenEnabled == 1 && AdsManager.appOpenShowEnabled == 1
                && AdsManager.appOpenAdUnitId != null && !AdsManager.appOpenAdUnitId.isEmpty()) {
            if (isAdAvailable()) {
                showAdThen(callback);
                return;
            }
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            // The ad is shown as soon as it loads, so the caller waits through
                            // both the load and the display.
                            showAdThen(callback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            callback.onComplete();
                        }
                    };
            AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(10000).build();
            AppOpenAd.load(application, AdsManager.appOpenAdUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            callback.onComplete();
        }
    }

    /**
     * The ad is shown only if none is on screen and the cached one is fresh; otherwise onComplete
     * runs at once. On dismissal, state is cleared and the next ad is preloaded before onComplete
     * runs.
     */
    public final void showAdThen(final AppOpenCallback callback) {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    callback.onComplete();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                    callback.onComplete();
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            callback.onComplete();
        }
    }
}
