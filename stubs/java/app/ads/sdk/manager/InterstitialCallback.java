/* Stand-in for the ad manager SDK (app.ads.sdk): no ad; every flow goes straight on. */
package app.ads.sdk.manager;

public interface InterstitialCallback {
    void onContinue();
}
