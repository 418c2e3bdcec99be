/*
 * Construction alone does the work: the dialog shows itself if the activity is still alive and
 * schedules its own dismissal.
 */
package com.videochat.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.quavonex.livevideochat.R;

/**
 * The transparent ads dialog, shown for 2000 ms as the splash's own is, then dismissed.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity, R.style.Transparent);
        setContentView(R.layout.showads);
        setCancelable(true);
        if (!activity.isFinishing()) {
            show();
        }
        // The Handler uses the constructing thread's looper. The isShowing check skips the dismiss
        // when the dialog was never shown or the user has already cancelled it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 2000);
    }
}
