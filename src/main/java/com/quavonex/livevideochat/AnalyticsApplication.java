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

import d.h.a.b.a.w.c_2;
import d.h.a.b.b.b_2;
import d.h.a.b.b.g_2;
import d.h.a.b.j.a.ft;

public class AnalyticsApplication extends Application {

  public static g_2 tracker;
  public static b_2 analytics;

  public AppOpenManager appOpenManager;

  public AppOpenManager getAppOpenManager() {
    return appOpenManager;
  }



  /**
   * Lazily built on first call and then reused; synchronized so concurrent callers get one
   * instance. analytics is assigned in onCreate, so this must not run before the application is
   * created.
   */
  synchronized public g_2 getTracker() {
    if (tracker == null) {
      tracker = analytics.a(R.xml.global_tracker);
    }
    return tracker;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Ads SDK initialization; the completion status is ignored
    c_2 initListener = new c_2() {
      @Override
      public void a(d.h.a.b.a.w.b_2 initializationStatus) {
      }
    };
    ft.c().a(this, null, initListener);


    appOpenManager = new AppOpenManager(this);
    analytics = b_2.a(this);

  }

  /**
   * False when there is no active network. True only when the active network also reports it is
   * connected.
   */
  public static boolean isNetworkAvailable(Context con) {
    ConnectivityManager cm = (ConnectivityManager)
            con.getSystemService(Context.CONNECTIVITY_SERVICE);

    return cm.getActiveNetworkInfo() != null &&
            cm.getActiveNetworkInfo().isConnected();
  }

  /**
   * context must be an Activity or the cast throws. A device with no store app gets a toast
   * instead of a crash.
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
