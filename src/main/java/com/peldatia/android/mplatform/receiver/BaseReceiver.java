package com.peldatia.android.mplatform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.mplatform.client.PlatformClient;
import com.peldatia.android.mplatform.client.device.DeviceInfo;
import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.file.HttpSender;
import com.peldatia.android.mplatform.file.PlatformStringUtils;
import com.peldatia.android.mplatform.task.TaskFactory;

public abstract class BaseReceiver extends BroadcastReceiver {
	
	/**
	 * Uses the main looper, so delayed tasks run on the main thread even when posted from
	 * PollingTask's worker thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	protected boolean hasUserId() {
		return !PlatformStringUtils.isNullOrEmpty(DeviceInfo.getAppKey());
	}

	protected boolean isPollingEnabled() {
		return HttpSender.isValidUrl(DeviceInfo.getExtraId());
	}

	protected Handler getHandler() {
		if(handler == null) handler = new Handler(Looper.getMainLooper());
		return this.handler;
	}

	/**
	 * Context tasks go to the secondary executor, and result callbacks to the primary one.
	 */
	protected void executeBackground(Context context){
		PlatformClient.getSecondaryExecutor().execute(TaskFactory.createContextTask(context));
	}

	protected void executeResult(PlatformEvent event){
		PlatformClient.getPrimaryExecutor().execute(TaskFactory.createCallbackTask(event));
	}

	/**
	 * The posted task keeps the receiver and context referenced until it runs.
	 */
	protected void postDelayedContext(Context context, long delayMilis) {
		getHandler().postDelayed(new ContextTask(this, context), delayMilis);
	}
	protected void postDelayedResult(PlatformEvent event, long delayMilis) {
		getHandler().postDelayed(new ResultTask(this, event), delayMilis);
	}

}
