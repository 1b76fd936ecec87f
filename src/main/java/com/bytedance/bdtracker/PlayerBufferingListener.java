/*
 * Forwards the ijk media player's buffering percentage to the VideoPlayer given at construction,
 * through the static VideoPlayer.updateBufferingPercent.
 */
package com.bytedance.bdtracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    public final VideoPlayer player;

    public PlayerBufferingListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        VideoPlayer.updateBufferingPercent(player, percent);
    }
}
