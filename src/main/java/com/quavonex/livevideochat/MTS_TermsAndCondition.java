/*
 * Consent screen that shows a bundled HTML terms page in a WebView and asks for two checkboxes.
 * When both are checked and the screen was opened with the isStart extra set to true, it stores a
 * consent flag in private preferences and shows an interstitial. The interstitial's continue
 * callback then opens MTS_StartActivity and finishes this screen. Each resume reports a screen
 * view through the application's Tracker, which onCreate obtains.
 */
package com.quavonex.livevideochat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.InterstitialCallback;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MTS_TermsAndCondition extends AppCompatActivity {
    public WebView webView;
    public CheckBox firstCheck,secondCheck;
    public Button submitButton;
    public boolean fromStart;
    public Activity activity;
    public Tracker tracker;




    /**
     * Writes isDone=true to the consentpreff file. apply updates the in-memory value at once but
     * writes to disk asynchronously.
     */
    public void saveConsent()
    {

        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__terms_and_condition);
        activity=this;
        webView=findViewById(R.id.termsweb);
        firstCheck=findViewById(R.id.first_check);
        secondCheck=findViewById(R.id.second_check);
        submitButton=findViewById(R.id.randomvc);
        // Defaults to false. In that case, pressing submit with both boxes checked does nothing.
        fromStart=getIntent().getBooleanExtra("isStart",false);

        // The cast requires AnalyticsApplication to be the app's Application class. onResume uses
        // this field, so it has to be assigned here.
        tracker = ((AnalyticsApplication) getApplication()).getTracker();

        // All settings are applied before loadUrl, so the first page load uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new TermsWebViewClient());
        String filePath="file:///android_asset/Live_Video_Chat_Girls_Random_Video_Chat.html";
        webView.loadUrl(filePath);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstCheck.isChecked()&&secondCheck.isChecked()) {

                    // When isStart is absent or false, checked boxes lead to no action and no
                    // toast.
                    if(fromStart) {
                        // Consent is saved before the ad is shown, so it stays stored even if the
                        // continue callback never runs.
                        saveConsent();
                        AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onContinue() {
                                Intent intent = new Intent(activity, MTS_StartActivity.class);
                                startActivity(intent);
                                // Finishing removes the terms screen, so pressing back from the
                                // start screen does not return here.
                                finish();
                            }
                        }, false, AdsManager.interstitialMode);

                    }


                }
                else
                    Toast.makeText(activity, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
            }
        });

   }


    /**
     * Keeps every navigation inside this WebView: shouldOverrideUrlLoading loads the URL itself
     * and returns true. The other three overrides only pass through to the base class.
     */
    public class TermsWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Report the screen view to analytics
        tracker.set("&cd", "MTS_StartMTS_Start ");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
