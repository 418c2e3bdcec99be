/*
 * Click listener that selects room "1" and opens the gender screen.
 */
package com.videochat.app;

import android.app.Activity;

public class Room1ClickListener extends RoomClickListener {
    public Room1ClickListener(Activity activity) {
        super(activity, "1");
    }
}
