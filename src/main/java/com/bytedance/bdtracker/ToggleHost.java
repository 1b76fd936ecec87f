package com.bytedance.bdtracker;

/**
 * An on/off switch changed through ToggleTask. toggle flips it, or with forced turns it on; a
 * silent change does not call the listener.
 */
public class ToggleHost {
    public interface Listener {
        void onToggled(boolean on);
    }

    public boolean on;
    public Listener listener;

    public void toggle(boolean forced, boolean silent) {
        Task task = new ToggleTask(this, forced, silent);
        task.dispatchFlags();
        task.dispatchDeferred();
    }

    /**
     * A plain switch has nothing to prepare before the change is applied.
     */
    public static void prepareToggle(ToggleHost host, boolean forced, boolean silent) {
    }

    public static boolean resolveToggle(ToggleHost host, boolean forced) {
        return forced || !host.on;
    }

    public static void applyToggle(ToggleHost host, boolean on, boolean forced, boolean silent) {
        boolean changed = host.on != on;
        host.on = on;
        if (changed && !silent && host.listener != null) {
            host.listener.onToggled(on);
        }
    }
}
