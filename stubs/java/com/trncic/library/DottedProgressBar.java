/*
 * Stand-in for com.trncic.library.DottedProgressBar: a row of dots, one lit, the lit dot advancing
 * while in progress. startProgress and stopProgress may be called from any thread.
 */
package com.trncic.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five gray dots with one lit white; startProgress advances the lit dot every 300 ms through
 * a main-looper handler, and stopProgress freezes it where it is.
 */
public class DottedProgressBar extends View {
    private static final int DOTS = 5;
    private static final long STEP_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit = -1;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % DOTS;
            invalidate();
            handler.postDelayed(this, STEP_MS);
        }
    };

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        handler.removeCallbacks(step);
        handler.post(step);
    }

    public void stopProgress() {
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getWidth() / (float) DOTS;
        float radius = Math.min(gap, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(gap * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
