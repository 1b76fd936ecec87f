/*
 * Applies each handler, listener, tag or HTTP service to the static GlobalConfig and returns this
 * so calls can be chained. The instance keeps no state, so every ChainConfigurer writes the same
 * global settings, and a later call replaces an earlier value of the same kind.
 */
package com.bytedance.bdtracker;

import android.support.annotation.NonNull;

public class ChainConfigurer implements Configurer {
	@Override
	public Configurer setDownloadHandler(@NonNull DownloadHandler handler) {
		GlobalConfig.setDownloadHandler(handler);
		return this;
	}

	@Override
	public Configurer setCheckHandler(@NonNull CheckHandler handler) {
		GlobalConfig.setCheckHandler(handler);
		return this;
	}

	@Override
	public Configurer setParseHandler(@NonNull ParseHandler handler) {
		GlobalConfig.setParseHandler(handler);
		return this;
	}

	@Override
	public Configurer setPromptHandler(@NonNull PromptHandler handler) {
		GlobalConfig.setPromptHandler(handler);
		return this;
	}

	@Override
	public Configurer setInstallHandler(@NonNull InstallHandler handler) {
		GlobalConfig.setInstallHandler(handler);
		return this;
	}

	@Override
	public Configurer setFailureListener(@NonNull FailureListener listener) {
		GlobalConfig.setFailureListener(listener);
		return this;
	}

	@Override
	public Configurer setTag(String tag) {
		GlobalConfig.setTag(tag);
		return this;
	}

	@Override
	public Configurer setHttpService(@NonNull HttpService service) {
		GlobalConfig.setHttpService(service);
		return this;
	}
}
