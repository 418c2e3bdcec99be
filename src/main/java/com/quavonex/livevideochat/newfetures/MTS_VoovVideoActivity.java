/*
 * Lists thirteen chat rooms in a vertical RecyclerView, with one native ad and one banner above or
 * around the list. onCreate fills four parallel lists (titles, descriptions, image ids and room
 * ids) that must stay the same length and order, because ChatRoomAdapter receives them side by
 * side. The activity itself is the adapter's OnItemClickListener, so a tap on a row comes back to
 * onItemClick. That method runs AdsManager's interstitial step and opens MTS_ConnectRoomActivity
 * from the onContinue callback. Back presses go through AdsManager with the AdPreferences setting.
 */
package com.quavonex.livevideochat.newfetures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.livevideochat.MTS_ConnectRoomActivity;
import com.quavonex.livevideochat.R;

import app.ads.sdk.AdPreferences;
import app.ads.sdk.manager.AdsManager;
import app.ads.sdk.manager.InterstitialCallback;

import core.common.app.ChatRoomAdapter;
import core.common.app.OnItemClickListener;

import java.util.ArrayList;

public class MTS_VoovVideoActivity extends AppCompatActivity implements OnItemClickListener {
    /**
     * Set to this in onCreate; onItemClick and onBackPressed both read it, so neither may run
     * before onCreate.
     */
    public Activity activity;

    public ConstraintLayout backLayout;
    public Toolbar toolbar;
    public TextView titleText;

    public RecyclerView recyclerView;
    /**
     * The four lists line up by index: position i in the list is made from titles, descriptions,
     * imageIds and roomIds at index i, so adding or removing a room means changing all four at the
     * same index.
     */
    public ArrayList<String> titles;
    public ArrayList<String> descriptions;
    public ArrayList<String> roomIds;
    public ArrayList<Integer> imageIds;

    @Override
    public void onBackPressed() {
        AdsManager.handleBackPress(activity, AdPreferences.getInstance(activity).shouldShowAd());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_s__voov_video);

        toolbar = findViewById(R.id.lt_tb_Toolbar);
        backLayout = findViewById(R.id.lt_cl_Back);
        titleText = findViewById(R.id.lt_tv_Title);

        // The banner holder here is the view with id last; the native container is found
        // separately further down.
        ViewGroup bannerLayout = findViewById(R.id.last);

        activity = this;

        // The instance is not kept; onBackPressed fetches it again.
        AdPreferences.getInstance(activity);

        setSupportActionBar(toolbar);

        titleText.setText("Chat Room");

        // This lookup starts from the activity root, so it binds the first view with this
        // container id in the layout.
        AdsManager.getInstance(activity).loadNative(findViewById(R.id.lna_ll_NativeContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, false);
        AdsManager.getInstance(activity).loadBanner(bannerLayout.findViewById(R.id.lna_ll_BannerContainer), AdsManager.primaryAdSource, AdsManager.secondaryAdSource, true);


        recyclerView = findViewById(R.id.recyclerview);
        // Turns off nested scrolling, so the list does not hand its scroll events on to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Thirteen titles, one per room; their order fixes the order of the rows.
        titles = new ArrayList<>();

        titles.add("18+ Friends");
        titles.add("Family & Home");
        titles.add("Adult");
        titles.add("Regional");
        titles.add("Romance");
        titles.add("Girls Only");
        titles.add("Conference");
        titles.add("Business");
        titles.add("Desi Chats");
        titles.add("Stranger");
        titles.add("Models");
        titles.add("Bollywood");
        titles.add("Hollywood");

        // One description per title, in the same order; for example, index 7 goes with "Business".
        descriptions = new ArrayList<>();

        descriptions.add("You can chat with stranger make friends and discuss any topic in the group chat.");
        descriptions.add("Family chat room is online for decent friendly famillies and fanily friends.");
        descriptions.add("Adult chat room with no membership or registation,chat online with strangers,one-on-one or in large group chats.");
        descriptions.add("Tru our regional chat room to meet chatters near your on in nearby areas.");
        descriptions.add("Every person is looking for love and now you can find true love with romance chat room.");
        descriptions.add("Chat with girls for feel! girls chat rooms without login to talk to youg girls and make friends online.");
        descriptions.add("Group chat-user the free chat rooms to your advantage and enjoy group chat with a number of people.");
        descriptions.add("Chat about your business in free business chat rooms.");
        descriptions.add("Free desi chatting online desi online chat rooms desi chat rooms.");
        descriptions.add("Stranger chat & free chatroom with strangers online.talk to random strangers in random chat.");
        descriptions.add("100% FREE Model chat rooms.join the hottest model chatrooms online!");
        descriptions.add("You can join mumbai chat rooms to discuss about latest hindi movies and your favorite girls and boys in bollywood.");
        descriptions.add("Chat with thousands of people in hollywood who are online right now!");

        imageIds = new ArrayList<>();

        // Five images repeat to cover all thirteen rooms
        imageIds.add(R.drawable.img_1_chat);
        // Index i gets image (i mod 5) + 1; for example, index 5, "Girls Only", gets img_1_chat,
        // and index 12, "Hollywood", gets img_3_chat.
        imageIds.add(R.drawable.img_2_chat);
        imageIds.add(R.drawable.img_3_chat);
        imageIds.add(R.drawable.img_4_chat);
        imageIds.add(R.drawable.img_5_chat);
        imageIds.add(R.drawable.img_1_chat);
        imageIds.add(R.drawable.img_2_chat);
        imageIds.add(R.drawable.img_3_chat);
        imageIds.add(R.drawable.img_4_chat);
        imageIds.add(R.drawable.img_5_chat);
        imageIds.add(R.drawable.img_1_chat);
        imageIds.add(R.drawable.img_2_chat);
        imageIds.add(R.drawable.img_3_chat);

        // Room ids are kept as strings and given to the adapter; index 5, "Girls Only", pairs with
        // "5908".
        roomIds = new ArrayList<>();

        roomIds.add("4564");
        roomIds.add("7890");
        roomIds.add("4098");
        roomIds.add("9087");
        roomIds.add("3425");
        roomIds.add("5908");
        roomIds.add("2040");
        roomIds.add("7809");
        roomIds.add("3467");
        roomIds.add("1267");
        roomIds.add("7085");
        roomIds.add("3687");
        roomIds.add("4035");

        // The false flag keeps the normal order, so titles index 0, "18+ Friends", is the top row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // This activity is passed twice, once as the Context and once as the OnItemClickListener
        // that receives row taps.
        ChatRoomAdapter adapter = new ChatRoomAdapter(this, titles, descriptions, imageIds, roomIds, this);
        recyclerView.setAdapter(adapter);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        AdsManager.getInstance(activity).showInterstitial(new InterstitialCallback() {
            @Override
            public void onContinue() {
                // Opens only from onContinue, after the interstitial step.
                startActivity(new Intent(MTS_VoovVideoActivity.this, MTS_ConnectRoomActivity.class));
            }
        }, false, AdsManager.interstitialMode);
    }

    @Override
    public void onResume() {
        // Only calls the superclass; the lists are not rebuilt on resume.
        super.onResume();
    }
}
