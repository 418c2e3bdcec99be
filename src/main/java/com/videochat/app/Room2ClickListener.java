/*
 * Click listener that selects room "2" and opens the gender screen.
 */
package com.videochat.app;

import android.app.Activity;

public class Room2ClickListener extends RoomClickListener {
    public Room2ClickListener(Activity activity) {
        super(activity, "2");
    }
}
