/*
 * Click listener that selects room "4" and opens the gender screen.
 */
package com.videochat.app;

import android.app.Activity;

public class Room4ClickListener extends RoomClickListener {
    public Room4ClickListener(Activity activity) {
        super(activity, "4");
    }
}
