package com.bytedance.bdtracker;

import java.io.File;

public interface FileReadyListener {
    /**
     * Receives the cache file of a video url and the percentage of it cached.
     */
    void onFileReady(File file, String url, int percentsAvailable);
}
