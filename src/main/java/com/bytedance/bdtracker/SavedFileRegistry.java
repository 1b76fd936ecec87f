package com.bytedance.bdtracker;

import java.util.HashSet;
import java.util.Set;

/**
 * Names of the files saved so far; callers hold JsonFileWriter.getLock().
 */
public class SavedFileRegistry {
    public static final Set<String> names = new HashSet<>();

    public static void register(String name) {
        names.add(name);
    }
}
