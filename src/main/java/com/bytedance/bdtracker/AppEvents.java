package com.bytedance.bdtracker;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events on EventBus: string tags (e.g. "OTHER_DEVICE_LOGIN"), pages to open, and the
 * hash for the home web page.
 */
public class AppEvents {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void post(String tag) {
        EventBus.getDefault().post(tag);
    }

    public static void postHomeHash(String hash) {
        EventBus.getDefault().post(new HomeHash(hash));
    }

    /** A page to open, or (fragment null) a scheme to route. */
    public static class OpenPage {
        public final AdHostFragment fragment;
        public final String scheme;

        public OpenPage(AdHostFragment fragment) {
            this(fragment, null);
        }

        public OpenPage(AdHostFragment fragment, String scheme) {
            this.fragment = fragment;
            this.scheme = scheme;
        }

        public AdHostFragment fragment() {
            return fragment;
        }

        public String scheme() {
            return scheme;
        }
    }

    /** A location hash for the home web page. */
    public static class HomeHash {
        public final String hash;

        public HomeHash(String hash) {
            this.hash = hash;
        }
    }
}
