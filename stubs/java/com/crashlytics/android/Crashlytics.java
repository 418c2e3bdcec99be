/* Stand-in for Crashlytics (com.crashlytics.android): crash reporting is not sent anywhere. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Empty, without the real Crashlytics' logging methods.
 */
public class Crashlytics extends Kit {
}
