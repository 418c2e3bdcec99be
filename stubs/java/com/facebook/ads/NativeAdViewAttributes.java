/* Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever filled. */
package com.facebook.ads;

public class NativeAdViewAttributes {
    /**
     * The setters drop the color, unlike the real attributes, which keep it.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
