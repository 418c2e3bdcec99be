/*
 * Room-selection click handler: the chosen id goes into the shared Gettersetter before the next
 * screen opens, and the call set-up later posts it as roomid.
 */
package com.videochat.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavonex.livevideochat.MTS_SetGenderActivity;
import com.quavonex.livevideochat.utils.Gettersetter;

/**
 * Keeps the tapped room's id in Gettersetter and opens the gender and name screen.
 */
public class RoomClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String roomId;

    public RoomClickListener(Activity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void onClick(View view) {
        // Stored before the activity starts, so the id is in place when later screens read it; a
        // second tap overwrites the first.
        Gettersetter.getInstance().setRoomid(roomId);
        activity.startActivity(new Intent(activity, MTS_SetGenderActivity.class));
    }
}
