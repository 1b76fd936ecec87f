/*
 * Writes a JSON object's text to the file path from its JsonFileWriter's config. Only when the
 * write reports success does it record the target name in SavedFileRegistry, holding the writer's
 * shared lock while it does so.
 */
package com.bytedance.bdtracker;

import org.json.JSONObject;

/**
 * 写文件的任务
 */
public class SaveJsonTask implements Runnable {
    public final JsonFileWriter owner;
    public final JSONObject json;
    public final String targetName;

    public SaveJsonTask(JsonFileWriter owner, JSONObject json, String targetName) {
        this.owner = owner;
        this.json = json;
        this.targetName = targetName;
    }

    @Override
    public void run() {
        if (FileUtil.writeString(this.json.toString(), JsonFileWriter.getConfig(this.owner).getFilePath())) {
            synchronized (JsonFileWriter.getLock()) {
                SavedFileRegistry.register(this.targetName);
            }
        }
    }
}
