/*
 * Stand-in for ijkplayer's IMediaDataSource (tv.danmaku.ijk.media.player.misc): a source the
 * player reads from; IjkMediaPlayer hands it on as an android.media.MediaDataSource.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
