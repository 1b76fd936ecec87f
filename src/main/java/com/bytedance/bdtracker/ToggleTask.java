/*
 * Runs a toggle on its owner in two phases, passing the forced and silent flags it was built with
 * to each ToggleHost step.
 */
package com.bytedance.bdtracker;

public class ToggleTask extends Task {

    public final ToggleHost owner;
    public final boolean forced;
    public final boolean silent;

    public ToggleTask(ToggleHost owner, boolean forced, boolean silent) {
        this.owner = owner;
        this.forced = forced;
        this.silent = silent;
    }

    @Override
    public boolean dispatchFlags() {
        ToggleHost.prepareToggle(owner, forced, silent);
        // Preparation runs before the base flag dispatch, whose result is returned unchanged.
        return super.dispatchFlags();
    }

    @Override
    public boolean dispatchDeferred() {
        ToggleHost.applyToggle(owner, ToggleHost.resolveToggle(owner, forced), forced, silent);
        return false;
    }

}
