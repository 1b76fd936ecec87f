/*
 * Stops the releaser's work and then frees its resources. Any Throwable is swallowed, and if
 * stopWork throws, releaseResources is skipped.
 */
package com.bytedance.bdtracker;

public class ReleaseTask implements Runnable {

    public final ResourceReleaser target;

    public ReleaseTask(ResourceReleaser releaser) {
        this.target = releaser;
    }

    @Override
    public void run() {
        try {
            ResourceReleaser.stopWork(target);
            ResourceReleaser.releaseResources(target);
        } catch (Throwable throwable) {
        }
    }

}
