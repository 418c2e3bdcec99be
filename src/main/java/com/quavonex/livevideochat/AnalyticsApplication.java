/*
 * Sets up the ads SDK, an AppOpenManager and the GoogleAnalytics instance when the process starts,
 * then hands out a Tracker that is created on first request. It also offers two static helpers: a
 * connectivity check and a way to open the app's store listing. getTracker reads the static
 * analytics field that onCreate assigns, so it must not be called before onCreate has run.
 */
package com.quavonex.livevideochat;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Toast;

import com.quavonex.livevideochat.adsinit.AppOpenManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {

  public static Tracker tracker;
  public static GoogleAnalytics analytics;

  public AppOpenManager appOpenManager;

  public AppOpenManager getAppOpenManager() {
    return appOpenManager;
  }



  /**
   * Synchronized so that concurrent first calls create only one Tracker. Later calls return the
   * cached static instance. If analytics is still null because onCreate has not run, the
   * dereference throws.
   */
  synchronized public Tracker getTracker() {
    if (tracker == null) {
      tracker = analytics.newTracker(R.xml.global_tracker);
    }
    return tracker;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Ads SDK initialization; the completion status is ignored
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });


    appOpenManager = new AppOpenManager(this);
    // getTracker depends on this static field being set here.
    analytics = GoogleAnalytics.getInstance(this);

  }

  /**
   * Returns true only when there is an active network and it reports being connected. A missing
   * active network short-circuits to false.
   */
  public static boolean isNetworkAvailable(Context con) {
    ConnectivityManager cm = (ConnectivityManager)
            con.getSystemService(Context.CONNECTIVITY_SERVICE);

    return cm.getActiveNetworkInfo() != null &&
            cm.getActiveNetworkInfo().isConnected();
  }

  /**
   * Builds a market: URI for the app's own package id and starts it. The context must be an
   * Activity because it is cast before starting. If no installed app handles the URI, a long toast
   * is shown instead.
   */
  public static void openMarketPage(Context context) {
    Uri uri = Uri.parse("market://details?id=" + "com.quavonex.livevideochat");
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      ((Activity) context).startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
    }
  }
}
