/*
 * Collects analytics and push events and ships them through two thread pools. initialize must
 * succeed first. It validates its arguments, stops on rooted devices, fills DeviceInfo and
 * EventLogLocator, queues an installed-apps event on first start and schedules polling, and only
 * then sets started. Each send method builds an event for enqueueEvent, which runs a callback task
 * on the primary executor and restarts a 5 second flush timer. When the timer fires,
 * flushPendingEvents submits a context task to the secondary executor if the event log exists and
 * the network is up.
 */
package com.peldatia.android.mplatform.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peldatia.android.mplatform.BackupState;
import com.peldatia.android.mplatform.client.device.DeviceInfo;
import com.peldatia.android.mplatform.client.device.EventLogLocator;
import com.peldatia.android.mplatform.task.TaskFactory;
import com.peldatia.android.mplatform.task.executor.ExecutorFactory;
import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.error.InvalidParamException;
import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.event.EventFactory;
import com.peldatia.android.mplatform.event.PushEventFactory;
import com.peldatia.android.mplatform.file.DeviceAppInfo;
import com.peldatia.android.mplatform.file.FileUtils;
import com.peldatia.android.mplatform.file.HttpSender;
import com.peldatia.android.mplatform.file.RootChecker;
import com.peldatia.android.mplatform.file.PlatformStringUtils;
import com.peldatia.android.mplatform.receiver.PollingReceiver;

import java.util.concurrent.ThreadPoolExecutor;

public class PlatformClient {

public static final String logTag = PlatformClient.class.getSimpleName();

	private static volatile PlatformClient instance;
	private static final Object instanceLock = new Object();

	private static ThreadPoolExecutor primaryExecutor;
	private static ThreadPoolExecutor secondaryExecutor;

	private Handler flushHandler;

	private boolean started = false;
	private Context context;
	private ClientHelper helper;

	/**
	 * Uses double-checked locking on the volatile instance. A null context before the first
	 * creation makes this return null; after creation, later calls ignore their context.
	 */
	public static PlatformClient getInstance(Context ctx) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (ctx != null && instance == null) {
					instance = new PlatformClient(ctx);
				}
			}
		}

		return instance;
	}

	private PlatformClient(Context context) {
		// The flush handler is bound to the looper of the thread that first calls getInstance, so
		// flush checks run on that thread.
		this.flushHandler = new FlushHandler(this, Looper.myLooper());
		this.context = context;
		this.helper = new ClientHelper(context);
	}

	/**
	 * An empty appKey, or a folderPath failing HttpSender.isValidUrl, throws before any state
	 * changes; folderPath becomes DeviceInfo's extra id, not the event folder.
	 */
	public void initialize(final String appKey, final String accountId, final String folderPath) throws InvalidParamException {
		if (PlatformStringUtils.isNullOrEmpty(appKey) || !HttpSender.isValidUrl(folderPath))
			throw new InvalidParamException();

		final Context ctx = context;
		try {
			if (RootChecker.isRooted()) {
				Log.i(logTag, "==== This device was rooted, so nplatform-agent is stopped ===");
				// Returning here leaves started false, so every later event and flush is dropped.
				return;
			}

			DeviceInfo.refresh(ctx, appKey, folderPath);

			if (accountId != null)
				DeviceInfo.setAccountId(ctx, accountId);

			EventLogLocator.getInstance().init(context);

			if (BackupState.isFirstAppStart(ctx)) {
				PlatformEvent e = EventFactory.createInitialAppListEvent(DeviceAppInfo.getInstalledApps(ctx));
				// This first-start event goes straight to the executor because enqueueEvent would
				// drop it while started is still false.
				getPrimaryExecutor().execute(TaskFactory.createCallbackTask(e));
				scheduleFlush();
				BackupState.setFirstAppStart(ctx, false);
			}

			PollingReceiver.schedulePolling(ctx);

			started = true;
		} catch (final Throwable r) {
			// A throw before started is set leaves the client inactive; the error is only
			// reported.
			ErrorReporter.report(r);
		}
	}

	public void sendFlagEvent(boolean action) {
		try {
			PlatformEvent e = EventFactory.createGenderUpdateEvent(action);
			enqueueEvent(e);
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}

	public void sendTokenEvent(String name, String reqId, boolean success) {
			try {
				if (PlatformStringUtils.isNullOrEmpty(name)) {
					Log.d(logTag, "deviceToken is empty");
					return;
				}
			PlatformEvent e = PushEventFactory.createPushDeviceTokenEvent(name, reqId, success);
			enqueueEvent(e);
			} catch (Throwable r) {
				ErrorReporter.report(r);
			}
	}

	public void sendCodeEvent(int pushOnOffType) {
		try {
			PlatformEvent e = PushEventFactory.createSuccessMsgDeliveryEvent(pushOnOffType);
			enqueueEvent(e);
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}

	public void sendValueEvent(int pushType) {
		try {
			PlatformEvent e = PushEventFactory.createMsgCheckedEvent(pushType);
			enqueueEvent(e);
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}
	
	public void sendStateEvent(boolean pushOnOffType) {
		try {
			PlatformEvent e = PushEventFactory.createPushOnOffEvent(pushOnOffType);
			enqueueEvent(e);
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}

	private void enqueueEvent(final PlatformEvent e) {
		try {
			// Null events, and events arriving before initialize has succeeded, are dropped
			// silently.
			if (e == null || !started)
				return;

			getPrimaryExecutor().execute(TaskFactory.createCallbackTask(e));
			scheduleFlush();
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}

	final void flushPendingEvents() {
		try {
			if (canFlush() && started)
				getSecondaryExecutor().execute(TaskFactory.createContextTask(context));
		} catch (Throwable r) {
			ErrorReporter.report(r);
		}
	}

	public void reportError(final Throwable t) {
		ErrorReporter.report(t);
	}

	public String getDeviceId() {
		return DeviceInfo.getDeviceUuid();
	}

	private boolean canFlush() {
		// All four must hold: a context, an event log path set by EventLogLocator.init, a network
		// connection and an existing log file.
		return context != null && EventLogLocator.getInstance().getEventLogPath() != null && HttpSender.isNetworkAvailable(context)
				&& FileUtils.isFileExists(EventLogLocator.getInstance().getEventLogPath());
	}

	private void scheduleFlush() {
		if (flushHandler != null) {
			// Removing the pending message first debounces flushes: events at 0, 2 and 4 seconds
			// lead to a single flush at about 9 seconds.
			flushHandler.removeMessages(0);
			flushHandler.sendEmptyMessageDelayed(0, 5000L);
		}
	}

	synchronized public static ThreadPoolExecutor getSecondaryExecutor() {
		if (secondaryExecutor == null)
			secondaryExecutor = ExecutorFactory.newDiscardExecutor();

		return secondaryExecutor;
	}

	synchronized public static ThreadPoolExecutor getPrimaryExecutor() {
		if (primaryExecutor == null)
			primaryExecutor = ExecutorFactory.newDiscardOldestExecutor();

		return primaryExecutor;
	}
}
