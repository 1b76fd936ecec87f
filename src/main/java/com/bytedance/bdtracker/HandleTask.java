/*
 * Runnable that, on whatever thread runs it, passes its request and callback to the manager's
 * handler.
 */
package com.bytedance.bdtracker;

public class HandleTask implements Runnable {
	public final TaskManager manager;
	public final TaskInfo request;
	public final TaskCallback listener;
	
	public HandleTask(TaskManager manager, TaskInfo request, TaskCallback listener) {
		this.manager = manager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.manager.handler.handle(request, listener);
	}
}
