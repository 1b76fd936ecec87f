/*
 * Keeps the handlers of the download chain, the tag and the HTTP service in static fields shared
 * by the whole process. Each field stays null until its setter runs, and a later call replaces the
 * earlier value.
 */
package com.bytedance.bdtracker;

/**
 * The process-wide handlers of the chain, set through ChainConfigurer.
 */
public class GlobalConfig {
    /**
     * The fields are public as well, so they can be read or set without going through the setters.
     * There is no synchronization, so a value set on one thread has no ordering guarantee for
     * readers on other threads.
     */
    public static DownloadHandler downloadHandler;
    public static CheckHandler checkHandler;
    public static ParseHandler parseHandler;
    public static PromptHandler promptHandler;
    public static InstallHandler installHandler;
    public static FailureListener failureListener;
    public static String tag;
    public static HttpService httpService;

    public static void setDownloadHandler(DownloadHandler handler) {
        downloadHandler = handler;
    }

    public static void setCheckHandler(CheckHandler handler) {
        checkHandler = handler;
    }

    public static void setParseHandler(ParseHandler handler) {
        parseHandler = handler;
    }

    public static void setPromptHandler(PromptHandler handler) {
        promptHandler = handler;
    }

    public static void setInstallHandler(InstallHandler handler) {
        installHandler = handler;
    }

    public static void setFailureListener(FailureListener listener) {
        failureListener = listener;
    }

    /**
     * This is a plain string that the process shares; setting it again replaces it everywhere.
     */
    public static void setTag(String value) {
        tag = value;
    }

    public static void setHttpService(HttpService service) {
        httpService = service;
    }
}
