/*
 * Screen that offers four video rooms. Each room image gets its own click listener built with this
 * activity. The toolbar becomes the action bar with a fixed title, and a native ad and a banner
 * are requested into containers in the layout. Back presses from the system and taps on the
 * on-screen back container both go through AdsManager.handleBackPress. That call receives whether
 * AdPreferences says an ad should be shown.
 */
package com.quavonex.livevideochat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;

import com.videochat.app.Room1ClickListener;
import com.videochat.app.Room2ClickListener;
import com.videochat.app.Room3ClickListener;
import com.videochat.app.Room4ClickListener;
import com.videochat.app.LoadingDialog;

public class MTS_ConnectRoomActivity extends AppCompatActivity {

    public ImageView room1Image,room2Image,room3Image,room4Image;
    public Toolbar toolbar;
    public ConstraintLayout backContainer;
    public TextView titleText;
    public Activity activity;
    @Override
    public void onBackPressed() {
        // super is not called, so whether and how this screen closes is left entirely to
        // AdsManager.handleBackPress.
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mts__connect_room);
        // The dialog is constructed with this activity, and the reference is not kept.
        new LoadingDialog(this);
        // Must be set before the AdPreferences and AdsManager calls below, which all receive this
        // field.
        activity=this;
        room1Image = findViewById(R.id.room1);
        room2Image = findViewById(R.id.room2);
        room3Image = findViewById(R.id.room3);
        room4Image = findViewById(R.id.room4);
        toolbar=findViewById(R.id.lt_tb_Toolbar);
        backContainer=findViewById(R.id.lt_cl_Back);
        titleText=findViewById(R.id.lt_tv_Title);
        room1Image.setOnClickListener(new Room1ClickListener(this));
        room2Image.setOnClickListener(new Room2ClickListener(this));

        room3Image.setOnClickListener(new Room3ClickListener(this));

        room4Image.setOnClickListener(new Room4ClickListener(this));
        setSupportActionBar(toolbar);
        titleText.setText("Video Call Room");
        // The returned instance is discarded; the call happens before the ad requests below.
        AdPreferences.getInstance(activity);
        // The last argument is false for the native ad, while the banner request below passes
        // true.
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource,false);
        // The banner container sits inside the included banner layout, so it is looked up through
        // that include rather than from the activity root.
        AdsManager.getInstance(activity).loadBanner(findViewById(R.id.includeBanner).findViewById(R.id.lna_ll_BannerContainer),AdsManager.primaryAdSource,AdsManager.secondaryAdSource,true);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back tap through the same ad-aware path as the system back
                // button.
                onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
