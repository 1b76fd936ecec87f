/*
 * Queues saves of JSON objects onto one background thread: save wraps the object, its target name
 * and this writer in a SaveJsonTask and returns at once. getConfig and getLock give static access
 * to a writer's path and to the shared lock.
 */
package com.bytedance.bdtracker;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes JSON to its configured file on a background thread.
 */
public class JsonFileWriter {
    /**
     * Static, so one lock is shared by every writer instance.
     */
    public static final Object LOCK = new Object();

    public static class Config {
        public final String filePath;

        public Config(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    public final Config config;
    /**
     * The single thread runs the queued saves one at a time, in the order save was called.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public JsonFileWriter(Config config) {
        this.config = config;
    }

    public static Config getConfig(JsonFileWriter writer) {
        return writer.config;
    }

    public static Object getLock() {
        return LOCK;
    }

    public void save(JSONObject json, String targetName) {
        executor.execute(new SaveJsonTask(this, json, targetName));
    }
}
