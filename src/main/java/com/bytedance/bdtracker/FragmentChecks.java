package com.bytedance.bdtracker;

import android.support.v4.app.Fragment;

/**
 * Whether a fragment can still act, e.g. in a delayed runnable.
 */
public class FragmentChecks {
    /** Added, not detached, and its activity not finishing. */
    public static boolean isAlive(Fragment fragment) {
        return fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }

    public static boolean isDetached(Fragment fragment) {
        return !isAlive(fragment);
    }
}
