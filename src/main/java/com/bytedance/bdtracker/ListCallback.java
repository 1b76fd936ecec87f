/*
 * Callback that reports whether it is ready and receives a list of string results.
 */
package com.bytedance.bdtracker;

import java.util.List;

public interface ListCallback {
	boolean isReady();
	void handleResult(List<String> results);
}
