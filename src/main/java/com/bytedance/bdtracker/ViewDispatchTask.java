package com.bytedance.bdtracker;

import android.util.SparseArray;

/**
 * Pushes one update to the primary listeners, then, if the request asks for it, to the secondary
 * listeners.
 */
public class ViewDispatchTask implements Runnable {
	public final TaskDispatcher host;
	public final SparseArray primaryViews, secondaryViews;
	public final TaskInfo request;
	
	public ViewDispatchTask(TaskDispatcher host, SparseArray primaryViews, TaskInfo request, SparseArray secondoryViews) {
		this.host = host;
		this.primaryViews = primaryViews;
		this.request = request;
		this.secondaryViews = secondoryViews;
	}
	
	@Override
	public void run() {
		//通知主监听器
		if (primaryViews != null)
			synchronized (primaryViews) {
				for (int i = 0; i < primaryViews.size(); ++i) {
					int key = primaryViews.keyAt(i);
					TaskListener listener = (TaskListener) primaryViews.get(key);
					if (listener != null) {
						listener.onUpdate(request);
					}
				}
			}
		//触发次要回调
		if (request != null && request.notifiesSecondary() && secondaryViews != null)
			synchronized (secondaryViews) {
				for (int i = 0; i < secondaryViews.size(); ++i) {
					int key = secondaryViews.keyAt(i);
					TaskListener listener = (TaskListener) secondaryViews.get(key);
					if (listener != null) {
						listener.onUpdate(request);
					}
				}
			}
	}
}
