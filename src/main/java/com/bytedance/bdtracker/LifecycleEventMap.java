/*
 * Builds two lookup tables, filled once when the class loads, that turn lifecycle state and event
 * ordinals into small case numbers for switch statements.
 */
package com.bytedance.bdtracker;

import android.arch.lifecycle.Lifecycle;

// Ordinal lookup tables for switches over lifecycle states and events.
public class LifecycleEventMap {
    /**
     * Indexed by State ordinal: INITIALIZED through DESTROYED get 1 to 5, and any slot not set
     * stays 0, which matches no case.
     */
    public static final int[] STATE_CASES = new int[Lifecycle.State.values().length];
    public static final int[] EVENT_CASES;

    static {
        // Each assignment sits in its own try so that a constant missing from the runtime enum
        // skips only that entry instead of failing class initialization.
        try {
            STATE_CASES[Lifecycle.State.INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[Lifecycle.State.CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[Lifecycle.State.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[Lifecycle.State.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[Lifecycle.State.DESTROYED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from Event.values() so every event ordinal has a slot, e.g. ON_STOP's slot gets 2
        // whatever its position in the enum.
        EVENT_CASES = new int[Lifecycle.Event.values().length];
        try {
            EVENT_CASES[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            EVENT_CASES[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
