/* Stand-in for the ad manager SDK (app.ads.sdk): no ad; every flow goes straight on. */
package app.ads.sdk.helper;

import android.app.Activity;

public class ActivityHelper {
    /** Would preload the screen's interstitial; there is none to load. */
    public ActivityHelper(Activity activity) {
    }
}
