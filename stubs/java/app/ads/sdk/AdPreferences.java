/* Stand-in for the ad manager SDK (app.ads.sdk): no ad; every flow goes straight on. */
package app.ads.sdk;

import android.content.Context;

public class AdPreferences {
    private static final AdPreferences INSTANCE = new AdPreferences();

    public static AdPreferences getInstance(Context context) {
        return INSTANCE;
    }

    /** No ad is served, so back never waits for one. */
    public boolean shouldShowAd() {
        return false;
    }
}
