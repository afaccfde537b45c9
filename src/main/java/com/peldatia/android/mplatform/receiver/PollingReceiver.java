package com.peldatia.android.mplatform.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.mplatform.BackupState;
import com.peldatia.android.mplatform.client.device.DeviceInfo;
import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.event.EventFactory;
import com.peldatia.android.mplatform.file.LauncherBackupReader;

public class PollingReceiver extends BaseReceiver {

	public static final String tag = PollingReceiver.class.getSimpleName();

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		// Polling runs only when DeviceInfo.getExtraId() is a syntactically valid URL.
		if(context == null || !isPollingEnabled()) return;
		handlePolling(context);
	}

	private void handlePolling(Context context) {
		try {
			startSync(context);
			checkAccountChange(context);
			postDelayedContext(context, 30000);

		} catch (Throwable tr) {
			ErrorReporter.report(tr);
		}
	}
	
	private void startSync(Context context) {
		if(LauncherBackupReader.isLauncherPackage(context)) {
			// Stats are gathered on a new thread, off the thread running onReceive.
			new Thread(new PollingTask(this, context)).start();
		}
	}
	
	private void checkAccountChange(Context context) {
		// The first run only records the current version. Later runs send a service update event
		// when the version differs. The new version is stored only once an event exists, so a null
		// event is retried on the next poll.
		if("".contentEquals(BackupState.getLastCheckedServiceVersion(context))) {
			BackupState.setLastCheckedServiceVersion(context, DeviceInfo.getAppVersion());

		} else if (!DeviceInfo.getAppVersion().contentEquals(BackupState.getLastCheckedServiceVersion(context))) {
			PlatformEvent event = EventFactory.createServiceUpdateEvent();
			if(event != null) {
				executeResult(event);
				BackupState.setLastCheckedServiceVersion(context, DeviceInfo.getAppVersion());
			}
		}
	}

	/**
	 * 일정 스케쥴로 동작 시켜 동작 갱신
	 */
	public static void schedulePolling(Context context) {
		if(context == null) return;

		try {
			// PollingReceiver 알람 설정
			AlarmManager mAlarmMgr;
			PendingIntent mAlarmIntent;
			mAlarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			Intent intent = new Intent("com.peldatia.android.mplatform.pollingsend");

			// The same intent, request code and flags give the same PendingIntent, so cancel
			// clears a prior alarm and rescheduling never stacks.
			mAlarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			mAlarmMgr.cancel(mAlarmIntent);

			// 8 h = 8 × 60 × 60 × 1000 = 28,800,000 ms. RTC alarms do not wake the device, and the
			// first one fires immediately.
			long mRepeatGap = 8 * 60 * 60 * 1000L;
			mAlarmMgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), mRepeatGap, mAlarmIntent);

		} catch (Throwable tr) {
			ErrorReporter.report(tr);
		}
	}
}
