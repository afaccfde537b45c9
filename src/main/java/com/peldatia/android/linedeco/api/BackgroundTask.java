/*
 * Runs a subclass's loadInBackground on the application's shared executor and delivers the outcome
 * on the thread that built the task. execute submits a TaskRunnable, which posts message 2
 * carrying the result to the handler. handleMessage then passes a non-null result to onResult and
 * reports a null one as UNKNOWN_ERROR.
 */
package com.peldatia.android.linedeco.api;

import android.os.Handler;
import android.os.Message;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ErrorType;

public abstract class BackgroundTask<Params, Progress, Result>
	implements Handler.Callback {

	protected ResultCallback<Result> callback;

	public BackgroundTask(ResultCallback<Result> callback) {
		this.callback = callback;
	}

	protected String name = "";

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * task, and callbacks run on that thread.
	 */
	Handler handler = new Handler(this);

	public void execute(final Params... params) {
		handler.sendEmptyMessage(0);
		LineDecoApplication.getExecutorService().submit(new TaskRunnable(this, params));
	}


	public abstract Result loadInBackground(Params... params);

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				if (msg.obj == null) {
					callback.onError(ErrorType.UNKNOWN_ERROR);
				} else {
					callback.onResult((Result) msg.obj);
				}
				break;
		}
		return true;
	}
}
