/* Stand-in for the ad manager SDK (app.ads.sdk): no ad; every flow goes straight on. */
package app.ads.sdk.manager;

import android.app.Activity;
import android.view.ViewGroup;

public class AdsManager {
    /** Switches, all off until a caller sets them. */
    public static int adsEnabled;
    public static int appOpenEnabled;
    public static int appOpenShowEnabled;
    public static String appOpenAdUnitId;
    public static boolean isExitScreen;
    public static String primaryAdSource;
    public static String secondaryAdSource;
    public static int interstitialMode;

    public static AdsManager getInstance(Activity activity) {
        return new AdsManager();
    }

    /** Leaves the container empty. */
    public void loadNative(ViewGroup container, String primarySource, String secondarySource, boolean small) {
    }

    /** Leaves the container empty. */
    public void loadBanner(ViewGroup container, String primarySource, String secondarySource, boolean bottom) {
    }

    /** No interstitial: the callback runs at once. */
    public void showInterstitial(InterstitialCallback callback, boolean showLoader, int mode) {
        callback.onContinue();
    }

    /** No ad on back: the activity finishes. */
    public static void handleBackPress(Activity activity, boolean showAd) {
        activity.finish();
    }
}
