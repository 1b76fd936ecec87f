/*
 * Contract for work that can be cancelled and asked whether it was.
 */
package com.bytedance.bdtracker;

public interface Cancellable {
	void cancel();
	boolean isCancelled();
}
