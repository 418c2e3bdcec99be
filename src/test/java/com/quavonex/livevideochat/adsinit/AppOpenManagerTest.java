/*
 * Robolectric tests of the application's app-open ad manager that set its ad, load time and
 * current activity fields directly and then call its methods. LoadedAd plays a loaded ad and
 * records the activity it was shown over. The after hook turns the static AdsManager switches back
 * off, so switches set in one test don't reach the next.
 */
package com.quavonex.livevideochat.adsinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.ads.sdk.manager.AdsManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quavonex.livevideochat.AnalyticsApplication;
import com.quavonex.livevideochat.MTS_SplashScareen;
import com.quavonex.livevideochat.MTS_ThankyouActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private AppOpenManager manager;
    private int completions;

    /** An ad that is loaded and records the activity it was shown over. */
    private static class LoadedAd extends AppOpenAd {
        Activity shownOver;

        /**
         * Ignoring the callback means no show or dismissal event ever reaches the manager.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shownOver = activity;
        }
    }

    @Before
    public void setUp() {
        // The manager is the instance the application holds, not a fresh one.
        manager = ((AnalyticsApplication) RuntimeEnvironment.getApplication()).getAppOpenManager();
    }

    @After
    public void switchAdsOff() {
        AdsManager.adsEnabled = 0;
        AdsManager.appOpenEnabled = 0;
        AdsManager.appOpenShowEnabled = 0;
        AdsManager.appOpenAdUnitId = null;
    }

    @Test
    public void anAdIsFreshForFourHours() {
        manager.appOpenAd = new LoadedAd();
        // An ad loaded one minute short of four hours (14,400,000 ms) ago still counts as
        // available, while one loaded exactly four hours ago does not.
        manager.loadTime = new Date().getTime() - 14400000L + 60000L;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = new Date().getTime() - 14400000L;
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void showsOnlyOverANonSplashActivity() {
        LoadedAd ad = new LoadedAd();
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
        // With no current activity, or with the splash screen current, onStart must not show the
        // ad.
        manager.currentActivity = null;
        manager.onStart();
        assertNull(ad.shownOver);
        manager.currentActivity = Robolectric.buildActivity(MTS_SplashScareen.class).get();
        manager.onStart();
        assertNull(ad.shownOver);
        Activity other = Robolectric.buildActivity(MTS_ThankyouActivity.class).get();
        manager.currentActivity = other;
        manager.onStart();
        assertSame(other, ad.shownOver);
    }

    @Test
    public void fetchAdThenCompletesWhenSwitchedOffAndOnAFailedLoad() {
        // With every switch off, the completion still runs, exactly once.
        manager.fetchAdThen(() -> completions++);
        assertEquals(1, completions);
        AdsManager.adsEnabled = 1;
        AdsManager.appOpenEnabled = 1;
        AdsManager.appOpenShowEnabled = 1;
        // With all switches on, the AppOpenAd.load under stubs reports no fill before returning,
        // so the completion has already run a second time when fetchAdThen returns.
        AdsManager.appOpenAdUnitId = "app-open";
        manager.fetchAdThen(() -> completions++);
        assertEquals(2, completions);
    }
}
