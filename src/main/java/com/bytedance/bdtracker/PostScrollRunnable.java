/*
 * Plays the dialog's current page, using the view its layout manager holds for that position. It
 * is posted, so it runs after the pending layout.
 */
package com.bytedance.bdtracker;

/**
 * Plays MiniVideoDialog's current page.
 */
public class PostScrollRunnable implements Runnable {

    public final MiniVideoDialog dialog;

    public PostScrollRunnable(MiniVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int pos = MiniVideoDialog.getCurrentPosition(dialog);
        // findViewByPosition gives null if that page is not laid out, and the null is passed on to
        // playItemOf as is.
        MiniVideoDialog.playItemOf(dialog, pos, MiniVideoDialog.getLayoutManager(dialog).findViewByPosition(pos));
    }
}
