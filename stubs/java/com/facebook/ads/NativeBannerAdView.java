/* Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever filled. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    /** No ad is ever loaded, so there is nothing to draw: an empty view. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
