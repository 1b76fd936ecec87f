package com.bytedance.bdtracker;

import java.io.File;

public interface FileReadyListener {
    /**
     * Receives a file together with its md5 string and an integer file type.
     */
    void onFileReady(File file, String md5, int fileType);
}
