/*
 * Defines the contract for drawing a loaded CAdData into a parent ViewGroup, hosted by either an
 * Activity or an AdHostFragment.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.model.CAdData;

public abstract class AdRenderer {
    public abstract void render(CAdData cAdData, Activity activity, ViewGroup parent);

    public abstract void render(CAdData cAdData, AdHostFragment fragment, ViewGroup parent);
}
