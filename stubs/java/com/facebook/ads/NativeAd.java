/* Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever filled. */
package com.facebook.ads;

/**
 * Empty, unlike the real NativeAd, which loads and holds an ad.
 */
public class NativeAd {
}
