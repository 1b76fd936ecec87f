/*
 * Serves media bytes to the ijk player from a content URI by reading the whole asset into memory.
 * getSize must run first because it loads data, and readAt only copies from those bytes; close
 * releases the descriptor and drops the bytes.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetMediaDataSource implements IMediaDataSource {
    public AssetFileDescriptor descriptor;
    public byte[] data;

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1; the stream is not closed here.
     */
    public final byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = stream.read(buffer);
            if (bytesRead == -1)
                break;
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Reading at or past the end returns -1, which tells the player there is no more data.
        if (position >= data.length)
            return -1;
        int bytesRead;
        // Near the end only the remaining bytes are copied: with 1000 bytes, position 900 and size
        // 200, 100 bytes are copied and 100 is returned.
        if (position + size >= data.length) {
            int length = (int) ((data.length - position));
            length = length > buffer.length ? buffer.length : length;
            bytesRead = length;
        } else {
            bytesRead = size;
        }
        System.arraycopy(data, (int) position, buffer, offset, bytesRead);
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        if (descriptor != null)
            descriptor.close();
        descriptor = null;
        data = null;
    }

    @Override
    public long getSize() throws IOException {
        // Reports the descriptor's length rather than data.length, and reads the content only on
        // the first call.
        long length = descriptor.getLength();
        if (data == null)
            data = readAll(descriptor.createInputStream());
        return length;
    }

    /**
     * Returns null, after printing the stack trace, when the URI cannot be opened.
     */
    public static AssetMediaDataSource fromUri(Context context, Uri videoUri) {
        try {
            return new AssetMediaDataSource(context.getContentResolver().openAssetFileDescriptor(videoUri, "r"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
