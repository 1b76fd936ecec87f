/*
 * Runnable that passes one TaskInfo to each listener held in two SparseArrays. Primary listeners
 * are notified whenever their array exists. Secondary ones are notified only when the request is
 * non-null and notifiesSecondary returns true.
 */
package com.bytedance.bdtracker;

import android.util.SparseArray;

public class ViewDispatchTask implements Runnable {
	public final TaskDispatcher host;
	public final SparseArray primaryListeners, secondaryListeners;
	public final TaskInfo request;
	
	public ViewDispatchTask(TaskDispatcher host, SparseArray primaryListeners, TaskInfo request, SparseArray secondaryListeners) {
		this.host = host;
		this.primaryListeners = primaryListeners;
		this.request = request;
		this.secondaryListeners = secondaryListeners;
	}
	
	@Override
	public void run() {
		//通知主监听器
		if (primaryListeners != null)
			synchronized (primaryListeners) {
				// Each array is locked while it is walked, so code that synchronizes on the same
				// array cannot change it mid-loop; null entries are skipped.
				for (int i = 0; i < primaryListeners.size(); ++i) {
					int key = primaryListeners.keyAt(i);
					TaskListener listener = (TaskListener) primaryListeners.get(key);
					if (listener != null) {
						// The request may be null here; primary listeners receive it unchanged.
						listener.onUpdate(request);
					}
				}
			}
		//触发次要回调
		if (request != null && request.notifiesSecondary() && secondaryListeners != null)
			synchronized (secondaryListeners) {
				for (int i = 0; i < secondaryListeners.size(); ++i) {
					int key = secondaryListeners.keyAt(i);
					TaskListener listener = (TaskListener) secondaryListeners.get(key);
					if (listener != null) {
						listener.onUpdate(request);
					}
				}
			}
	}
}
