package com.bytedance.bdtracker;

/**
 * Player settings of a video view, built with sD.a.
 */
public class sD {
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

    public static class a {
        public final sD config = new sD();

        public a a() {
            config.autoRotate = true;
            return this;
        }

        public a e() {
            config.enableCache = true;
            return this;
        }

        public a f() {
            config.addToPlayerManager = true;
            return this;
        }

        public a d() {
            config.disableAudioFocus = true;
            return this;
        }

        public sD c() {
            return config;
        }
    }
}
