/* Stand-in for Fabric (io.fabric.sdk.android): crash reporting is not sent anywhere. */
package io.fabric.sdk.android;

/**
 * Empty here, whereas Fabric's Kit declares abstract identifier and version methods.
 */
public abstract class Kit {
}
