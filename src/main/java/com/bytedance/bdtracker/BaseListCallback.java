package com.bytedance.bdtracker;

import java.util.List;

/**
 * Keeps the list it is handed; ready once a list has come.
 */
public class BaseListCallback implements ListCallback {
    public List<String> result;

    @Override
    public boolean isReady() {
        return result != null;
    }

    @Override
    public void handleResult(List<String> results) {
        onResult(results);
    }

    public void onResult(List<String> list) {
        this.result = list;
    }
}
