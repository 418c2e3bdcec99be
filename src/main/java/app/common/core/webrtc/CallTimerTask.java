/*
 * Counts call time for the video call screen. On each run, on the UI thread, it splits the
 * activity's elapsedSeconds into minutes and seconds, shows them, then increments the counter.
 */
package app.common.core.webrtc;

import com.quavonex.livevideochat.videocall.ActivityVideoCall;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Once a second, shows the call's length as minutes:seconds in the timer text.
 */
public class CallTimerTask extends TimerTask {
    public final ActivityVideoCall activity;

    public CallTimerTask(ActivityVideoCall activity) {
        this.activity = activity;
        // Set as soon as the task is built, before it is scheduled.
        activity.timerStarted = true;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // Example: elapsedSeconds of 125 gives 2 minutes and 5 seconds, shown as 02:05;
            // because the increment comes after the display, the first tick shows 00:00.
            activity.minutes = activity.elapsedSeconds / 60;
            activity.seconds = activity.elapsedSeconds % 60;
            activity.timerText.setText(String.format(Locale.US, "%02d:%02d", activity.minutes, activity.seconds));
            activity.elapsedSeconds++;
        });
    }
}
