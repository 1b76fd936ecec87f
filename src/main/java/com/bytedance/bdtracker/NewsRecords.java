package com.bytedance.bdtracker;

import com.android.base.helper.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * The news already shown at the top of the feed and in its banner (ids), kept through Pref.
 */
public class NewsRecords implements Pref.Rememberable {

    public List<String> top = new ArrayList<>();
    public List<String> banner = new ArrayList<>();

    @Override
    public String key() {
        return NewsRecords.class.getName();
    }

    public static NewsRecords get() {
        NewsRecords records = Pref.get(NewsRecords.class);
        return records == null ? new NewsRecords() : records;
    }

    public void clearTop() {
        top.clear();
        Pref.save(this);
    }

    public void clearBanner() {
        banner.clear();
        Pref.save(this);
    }
}
