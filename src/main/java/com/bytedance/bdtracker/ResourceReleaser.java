/*
 * Stops and releases a MediaPlayer on a shared background thread. releaseAsync queues a
 * ReleaseTask, and stopWork and releaseResources are the static steps on the held player that such
 * a task can call.
 */
package com.bytedance.bdtracker;

import android.media.MediaPlayer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stops and releases a MediaPlayer off the main thread.
 */
public class ResourceReleaser {
    /**
     * One thread serves all instances, so queued releases run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MediaPlayer player;

    public ResourceReleaser(MediaPlayer player) {
        this.player = player;
    }

    public void releaseAsync() {
        executor.execute(new ReleaseTask(this));
    }

    public static void stopWork(ResourceReleaser releaser) {
        releaser.player.stop();
    }

    public static void releaseResources(ResourceReleaser releaser) {
        releaser.player.release();
    }
}
