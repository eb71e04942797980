/*
 * Turns a TextView into a countdown button. start disables it and relabels it on every tick, and
 * reset, run on finish or by the caller, cancels the timer, re-enables the view and restores its
 * first label.
 */
package com.app.shanjiang.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts down on a "get code" button: shows the seconds left and keeps it disabled meanwhile. */
public class CountDownUtil {
    private final TextView textView;
    private final CharSequence originalText;
    /**
     * Sixty seconds unless setCountDownMillis changes it.
     */
    private long countDownMillis = 60 * 1000;
    private CountDownTimer timer;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
        // Captured once here, so reset always restores the label the view had when it was wrapped.
        this.originalText = textView.getText();
    }

    public CountDownUtil setCountDownMillis(int millis) {
        countDownMillis = millis;
        return this;
    }

    public void start() {
        // Cancelling any running timer first means a second start restarts the count instead of
        // running two timers at once.
        reset();
        textView.setEnabled(false);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,200 ms left shows "60s", and a last tick at 800 ms shows "1s"
                // rather than "0s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        textView.setEnabled(true);
        textView.setText(originalText);
    }
}
