package com.peldatia.android.mplatform.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.event.EventFactory;
import com.peldatia.android.mplatform.file.DeviceAppInfo;

/**
 * 패키지 변화 이벤트 리시버
 */
public class AppInstallReceiver extends BaseReceiver {

	public static final String tag = AppInstallReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			// Nothing is reported until an app key is set.
			if(context == null || !hasUserId()) return;
			
			if(intent == null || intent.getAction() == null || intent.getData() == null || intent.getData().toString() == null) {
				Log.d(tag, "invalid intent data");
				return;
			}

			String packageName = intent.getData().toString();
			// Data arrives as "package:com.example.app"; stripping the prefix leaves the package
			// name.
			if (packageName.contains("package:")) packageName = packageName.replace("package:", "");
			
			if(intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL) || intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// An app update sends removal and addition broadcasts with EXTRA_REPLACING set.
				// Skipping both keeps updates from showing as an uninstall and an install.
				if(intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
				handleResult(context, EventFactory.createAppInstallEvent(DeviceAppInfo.getAppInfo(context, packageName, false)));

			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
				if(intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
				handleResult(context, EventFactory.createAppUninstallEvent(DeviceAppInfo.getAppInfo(context, packageName, true)));
			}

		} catch (Throwable tr) {
			ErrorReporter.report(tr);
		}

	}

	/**
	 * 이벤트를 실행하고, 딜레이 후 백그라운드 작업을 지연실행
	 */
	private void handleResult(Context context, PlatformEvent event) {
		// The event is dispatched at once, and the background context task runs 10 s later.
		executeResult(event);
		postDelayedContext(context, 10000);
	}
		
}
