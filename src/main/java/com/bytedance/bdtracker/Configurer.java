package com.bytedance.bdtracker;

/**
 * Sets the handlers of the update chain; each setter returns the configurer for chaining.
 */
public interface Configurer {
    Configurer setDownloadHandler(DownloadHandler handler);

    Configurer setCheckHandler(CheckHandler handler);

    Configurer setParseHandler(ParseHandler handler);

    Configurer setPromptHandler(PromptHandler handler);

    Configurer setInstallHandler(InstallHandler handler);

    Configurer setFailureListener(FailureListener listener);

    Configurer setTag(String tag);

    Configurer setHttpService(HttpService service);
}
