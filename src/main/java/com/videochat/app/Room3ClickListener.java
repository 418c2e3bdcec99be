/*
 * Click listener that selects room "3" and opens the gender screen.
 */
package com.videochat.app;

import android.app.Activity;

public class Room3ClickListener extends RoomClickListener {
    public Room3ClickListener(Activity activity) {
        super(activity, "3");
    }
}
