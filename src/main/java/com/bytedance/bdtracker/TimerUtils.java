package com.bytedance.bdtracker;

import android.os.CountDownTimer;

/**
 * Timer helpers.
 */
public class TimerUtils {
    /** Cancels the timer; a null timer is skipped. */
    public static void cancel(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }
}
