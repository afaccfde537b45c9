/*
 * Reads device memory figures through ActivityManager and frees memory by killing background
 * processes, all through a lazily created singleton. killBackgroundApps gathers package names with
 * one of two static listing methods, chosen by whether the SDK is KitKat or later. It kills the
 * packages that are not excluded and reports the gain by comparing available memory before and
 * after. The percentage helpers combine available memory in bytes with the total in kilobytes,
 * which getTotalMemory caches in cachedTotalMemory after its first successful read.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.model;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.Pair;
import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.apps.AppCategory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class TaskManager {

	private static TaskManager instance = null;

	public static synchronized TaskManager getInstance() {
		if (null == instance) {
			instance = new TaskManager();
		}
		return instance;
	}
	
	/**
	 * Build.VERSION.SDK_INT 가 확인하고자 하는 SDK보다 같거나 높으면 true
	 */
	public static boolean isSdkAtLeast(int checkApiValue) {
		int sdkINT = android.os.Build.VERSION.SDK_INT;
		return (sdkINT >= checkApiValue);
	}

	/**
	 * A null stream is ignored, and any Throwable from close is logged under logId and swallowed.
	 */
	public static void closeQuietly(String logId, Closeable stream) {
		if (stream != null) {
			try	{
				stream.close();
			} catch (Throwable e) {
				Log.e(logId, e.toString());
			}
		}
	}

	public static List<String> getRunningServicePackages(Context context) {
		long timeStart = System.currentTimeMillis();
		List<String> listTasks = new ArrayList<String>();
		TreeSet<String> tSet = new TreeSet<String>();

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service. The TreeSet then drops duplicate
		// packages and yields them sorted, so several services of one app give a single entry.
		List<RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);

		boolean isEmpty = serviceList == null;
		
		if (!isEmpty) {
			for (RunningServiceInfo serviceInfo : serviceList) {
				if (serviceInfo != null) {
					if (serviceInfo.service != null) {
						tSet.add(serviceInfo.service.getPackageName());
					}
				}
			}
			for (String packageName : tSet) {
				if (packageName != null) {
					listTasks.add(packageName);
				}
			}
			tSet.clear();
			AppLog.debug("TaskManager", "getRunningAppPackageNameListV3 Elapsed:" + (System.currentTimeMillis() - timeStart));
		}
		return listTasks;
	}
	
	public static List<String> getRunningAppPackages(Context context) {
		long timeStart = System.currentTimeMillis();
		List<String> listTasks = new ArrayList<String>();

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

		// One process may host several packages; the contains check keeps each name only once.
		for (RunningAppProcessInfo ra : runningApps) {
			if (ra == null) {
				continue;
			}
			if (ra.pkgList == null) {
				continue;
			}
			if (ra.pkgList.length == 0) {
				continue;
			}
			if (ra.pkgList != null) {
				for (String name : ra.pkgList) {
					if (!listTasks.contains(name)) {
						listTasks.add(name);
					}
				}
			}
		}
		AppLog.debug("TaskManager", "getRunningAppPackageNameListV2 Elapsed:" + (System.currentTimeMillis() - timeStart));
		return listTasks;
	}
	
	/**
	 * 실행중인 app을 종료
	 */
	public Pair<Integer, Integer> killBackgroundApps(Context context) {
		// 종료 전후의 가용 메모리 차이로 정리된 메모리 양을 계산한다.
		ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mManager.getMemoryInfo(mi);
		long bytesAvailBefore = mi.availMem;
		
		List<String> tasks = null;
		// On KitKat and later the candidates are packages with running services rather than
		// packages of all running processes.
		if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
			tasks = getRunningServicePackages(context);
		} else {
			tasks = getRunningAppPackages(context);
		}

		int killed = 0;
		for (String packageName : tasks) {
			AppLog.debug("TaskManager", "cleanup:packageName:" + packageName);
			// This app itself, music players, download managers and com.android.providers packages
			// are left running. A kill that throws is logged and not counted.
			if (!context.getPackageName().equals(packageName)
					&& !AppCategory.MUSIC_PLAYER.getPackages().contains(packageName)
					&& !AppCategory.DOWNLOAD_MANAGER.getPackages().contains(packageName)
					&& !packageName.startsWith("com.android.providers")) {
				try {
					mManager.killBackgroundProcesses(packageName);
					killed++;
					Log.d("TaskManager", "killed app" + packageName);
				} catch (Exception e) {
					Log.e("TaskManager", "can not kill - packageName : " + packageName, e);
				}
			}
		}
		Log.d("TaskManager", "killCount :" + killed);
		ActivityManager.MemoryInfo memoryInfoAfter = new ActivityManager.MemoryInfo();
		mManager.getMemoryInfo(memoryInfoAfter);
		// Gain and total are both in megabytes here. For example, 209,715,200 bytes freed gives
		// 200, and a total of 2,097,152 KB gives 2048, so the percent is 200 / 2048 * 100 ≈ 9.77,
		// truncated to 9. A drop in available memory gives negative values.
		int cleanedKB = bytesToMegabytes(memoryInfoAfter.availMem - bytesAvailBefore);
		long totalMem = cachedTotalMemory == null ? getTotalMemory() / 1024L : cachedTotalMemory / 1024L;
		float percent = ((float)cleanedKB) / (float)totalMem * 100;
		return new Pair<Integer, Integer>(cleanedKB, (int)percent);
	}
	
	/**
	 * bytes를 MB로 변환
	 */
	private int bytesToMegabytes(long bytes) {
		return (int) (bytes / 1048576L);
	}
	
	/**
	 * @return (전체 메모리 양 - 가용 메모리 양) / 전체 메모리 양 * 100
	 */
	public int getAvailableMemoryPercent() {
		// Available memory is converted from bytes to megabytes and the total from kilobytes to
		// megabytes, so the result is the used share. For example, a total of 4,000,000 KB
		// (3906.25 MB) with 1,000,000,000 bytes available (953.67 MB) gives (3906.25 - 953.67) /
		// 3906.25 * 100 ≈ 75.6, returned as 75.
		float availableMega = (getAvailableMemory()/1024.0f/1024.0f);
		float totalKBMemory = (float)getTotalMemory()/1024.0f;
		int percent = (int) ((totalKBMemory - availableMega) / totalKBMemory * 100);
		
		return percent;
	}
	
	/**
	 * 시스템 전체 가용 메모리양을 리턴, byte 단위임으로 주의!
	 */
	public long getAvailableMemory() {
		Context context = LineDecoApplication.getAppContext();
		// Without an application context this reports no available memory, which makes
		// getAvailableMemoryPercent return 100 for a nonzero total.
		if (context == null) {
			return 0L;
		}
		
		ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memsInfo = new ActivityManager.MemoryInfo();
		mManager.getMemoryInfo(memsInfo);
		return memsInfo.availMem;
	}
	
	/**
	 * 전체 메모리 양(KB)을 캐시로 가지고 있음
	 */
	private Long cachedTotalMemory = null;

	/**
	 * 전체 메모리 양을 KB 단위로 리턴
	 */
	@TargetApi(16)
	public long getTotalMemoryApi16() {
		Context mContext = LineDecoApplication.getAppContext();
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		
		manager.getMemoryInfo(memInfo);
		// totalMem is in bytes, so dividing by 1024 gives kilobytes, the same unit as the
		// /proc/meminfo path.
		return memInfo.totalMem / 1024L;
	}

	/**
	 * @return 전체 메모리 양(KB), 실패 시 0
	 */
	public long getTotalMemory() {
		if (cachedTotalMemory != null) {
			return cachedTotalMemory;
		}
		if (isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {

			cachedTotalMemory = getTotalMemoryApi16();
			return cachedTotalMemory;
		} else {
			BufferedReader reader = null;
			long totalMemory = 0L;
			try {
				// On older SDKs the first line of /proc/meminfo, of the form "MemTotal: <n> kB",
				// is split on whitespace and its second token is taken as the kilobyte total.
				reader = new BufferedReader(new FileReader("/proc/meminfo"), 4096);
				String value = reader.readLine();
				if (value != null) {
					String[] pieces = value.split("\\s+");
					if ((pieces != null) && (1 <= pieces.length)) {
						totalMemory = Long.parseLong(pieces[1]);
						this.cachedTotalMemory = totalMemory;
						return totalMemory;
					}
				}
				return totalMemory;
			} catch (Exception e) {
				Log.e("TaskManager", "error", e);
				return 0L;
			} finally {
				closeQuietly("TaskManager", reader);
			}
		}
	}

	/**
	 * Returns the share of total memory left once usingBytes are taken. With a 2048 MB total
	 * (2,097,152 KB) and 536,870,912 bytes (512 MB), (2048 - 512) / 2048 * 100 gives 75.
	 */
	public int getPercentAfterUsing(long usingBytes) {
		float totalKBMemory = ((float)getTotalMemory())/1024.0f;
		float usingMBMemory = usingBytes/1024.0f/1024.0f;
		int percent = (int) ((totalKBMemory - usingMBMemory) / totalKBMemory * 100);
		return percent;
	}
}
