/*
 * Screen shown while a call is being set up. It posts the room id from Gettersetter as the form
 * field roomid to UrlCollection.Callconnect on OkHttp's background thread. Back on the UI thread
 * it either starts ActivityVideoCall with the raw response text in the "response" extra, or shows
 * a toast and closes. Either way the screen finishes.
 */
package com.quavonex.livevideochat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavonex.livevideochat.utils.Gettersetter;
import com.quavonex.livevideochat.utils.UrlCollection;
import com.quavonex.livevideochat.videocall.ActivityVideoCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Call set-up: asks the server for the call config of the chosen room, then opens the call with it.
 */
public class MTS_DataMakingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mts_activity_data_making);
        // Without a network the screen finishes before any request is built.
        if (!AnalyticsApplication.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A room must already have been chosen, since its id is read from the shared Gettersetter
        // here.
        FormBody body = new FormBody.Builder().add("roomid", Gettersetter.getInstance().getRoomid()).build();
        Request request = new Request.Builder().url(UrlCollection.Callconnect).post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> failed());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the network thread, because string() blocks and closes
                // the body. A failed status still has its body read, but the result is discarded.
                String config = response.body().string();
                boolean ok = response.isSuccessful();
                runOnUiThread(() -> {
                    if (!ok) {
                        failed();
                        return;
                    }
                    Intent intent = new Intent(MTS_DataMakingActivity.this, ActivityVideoCall.class);
                    intent.putExtra("response", config);
                    startActivity(intent);
                    finish();
                });
            }
        });
    }

    private void failed() {
        Toast.makeText(this, "Unable to connect. Please try again.", Toast.LENGTH_SHORT).show();
        finish();
    }
}
