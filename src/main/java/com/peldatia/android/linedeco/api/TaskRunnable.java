/*
 * Runs a BackgroundTask's loadInBackground on the worker thread and posts the result to the task's
 * handler as message 2. BackgroundTask.handleMessage then routes that message to the callback.
 */
package com.peldatia.android.linedeco.api;

import android.os.Message;

class TaskRunnable implements Runnable {
	final BackgroundTask task;
	final Object[] params;

	TaskRunnable(BackgroundTask task, Object[] params) {
		this.task = task;
		this.params = params;
	}

	@Override
	public void run() {
		Object result = task.loadInBackground(params);
		// A null result is still posted; the handler decides how to report it.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		task.handler.sendMessage(msg);
	}
}
