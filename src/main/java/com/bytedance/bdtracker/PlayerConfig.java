package com.bytedance.bdtracker;

/**
 * Player settings of a video view, built with PlayerConfig.Builder.
 */
public class PlayerConfig {
    /**
     * The sensor may rotate the screen while playing (when the controller's orientationEnabled is on).
     */
    public boolean autoRotate;
    /**
     * The buffered percentage is the cache's (VideoCacheProgressListener).
     */
    public boolean enableCache;
    /**
     * VideoManager holds the view once it starts.
     */
    public boolean addToPlayerManager;
    /**
     * Playing does not take the audio focus.
     */
    public boolean disableAudioFocus;

    public static class Builder {
        public final PlayerConfig config = new PlayerConfig();

        public Builder autoRotate() {
            config.autoRotate = true;
            return this;
        }

        public Builder enableCache() {
            config.enableCache = true;
            return this;
        }

        public Builder addToPlayerManager() {
            config.addToPlayerManager = true;
            return this;
        }

        public Builder disableAudioFocus() {
            config.disableAudioFocus = true;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
