package com.bytedance.bdtracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.Okio;

public class FileUtil {
    /**
     * Writes the text as UTF-8, creating the parent directories; false if that fails.
     */
    public static boolean writeString(String text, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file's text as UTF-8, or null if it cannot be read.
     */
    public static String readString(String path) {
        try (BufferedSource in = Okio.buffer(Okio.source(new File(path)))) {
            return in.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
