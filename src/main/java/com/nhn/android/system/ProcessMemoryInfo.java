package com.nhn.android.system;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.widget.Toast;

import com.nhn.android.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Logs the memory of one process on a timer. The target is the package name below until
 * setPackageName changes it.
 */
public class ProcessMemoryInfo {
	
	Timer mTimer = null;
	/** 주기적으로 메모리 정보를 출력하는 task */
	final TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			// stopMonitor clears mContext, so a run that starts after stopping logs nothing.
			Context context = mContext;
			if (context != null) {
				printMemoryInfo(context);
			}
		}
	};
	Context mContext = null;
	String mPackageName = "com.nhn.android.search";
	int mPid = 0;
	
	/** Monitor 시작
	 * @param context Context
	 * @param period 모니터링 주기 (ms)
	 */
	public void startMonitor(Context context, int period) {
		// The pid is resolved only here, and is 0 if the process is not found. A later
		// setPackageName or a restart of the target has no effect until startMonitor runs again.
		mPid = getPid(context,mPackageName);
		mContext = context;
		mTimer = new Timer();
		// The first run is immediate, then one every period ms, and period must be positive.
		// A TimerTask can be scheduled only once, so each start schedules a new task that runs
		// mTimerTask.
		mTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				mTimerTask.run();
			}
		}, 0, period);
	}
	
	/**
	 * Monitor 종료 
	 */
	public void stopMonitor() {
		// Does nothing when no monitor is running.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mContext = null;
		}
	}
	
	
	/** Monitoring할 Package Name 설정
	 * @param name 모니터링할 프로세스 이름
	 */
	public void setPackageName (String name) {
		mPackageName = name;
	}
	
	/** PID 찾기.
	 * @param context Context
	 * @param pkgName pid를 찾고자 하는 프로세스의 이름.
	 * 			Android application을 만드는 사람이 manifest.xml에서 application name에 있는 값으로 해야함
	 * @return pid값  만약 찾지 못했을 경우에는 0 리턴
	 */
	public static int getPid(Context context, String pkgName) { 
		ActivityManager actvityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (Iterator<RunningAppProcessInfo> iter = actvityManager.getRunningAppProcesses().iterator(); iter.hasNext();) {
			RunningAppProcessInfo procInfo = iter.next();
			// The first process whose name matches exactly wins.
			if (procInfo.processName.equals(pkgName)) {
				Logger.v("TEST", "processName : "+procInfo.processName+", pid : "+procInfo.pid );
				return procInfo.pid;
			}
		}
		return 0;
	}
	
	public Debug.MemoryInfo[] getMemoryInfo(Context context) {
		ActivityManager actvityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return actvityManager.getProcessMemoryInfo(new int[]{mPid});
	}
	
	public void printMemoryInfo(Context context) {
		Debug.MemoryInfo[] info = getMemoryInfo(context);
		if (info != null) {
			Logger.d("ProcessMemoryInfo", "---------------------MEMORY------------------------");
			// These values are in KB.
			Logger.i("ProcessMemoryInfo", String.format("Private : %d KB",info[0].getTotalPrivateDirty()));
			Logger.i("ProcessMemoryInfo", String.format("PSS : %d KB",info[0].getTotalPss()));
			Logger.i("ProcessMemoryInfo", String.format("Shared : %d KB",info[0].getTotalSharedDirty()));
		}
	}

    public static void printPackageMemoryInfo(Context context, String packageName, boolean needToast) {
    	
    	// An empty or null name does nothing. Because of the break, at most one pid is collected.
    	if(!TextUtils.isEmpty(packageName))	{
    		ActivityManager actvityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<Integer> listPid = new ArrayList<Integer>();

			List<RunningAppProcessInfo> listRAPI = actvityManager.getRunningAppProcesses();
			for (Iterator<RunningAppProcessInfo> iter = listRAPI.iterator(); iter.hasNext();) {
				RunningAppProcessInfo procInfo = iter.next();
				
				// Entries without a process name are skipped before comparing.
				if (!TextUtils.isEmpty(procInfo.processName) ) {
					if (procInfo.processName.equals(packageName)) {
						Logger.v("ProcessMemoryInfo", "processName : "+procInfo.processName+", pid : "+procInfo.pid );
						listPid.add(procInfo.pid);
						break;
					}
				}
			}
			
			int size = listPid.size();
			if (size > 0) {
				int pids[] = new int[size];
				for (int i=0 ; i<listPid.size() ; i++)
					pids[i] = listPid.get(i);
				
				Debug.MemoryInfo[] processesMemInfo = actvityManager.getProcessMemoryInfo(pids);
				if (processesMemInfo != null) {
					String pssInfo = "";
				    for (int i=0; i<processesMemInfo.length; i++) {
				        // Dividing by 1024.0 turns KB into MB, so 51200 KB prints as 50.00MB.
				        pssInfo += String.format(
				        		"PackageName = %s\nMemory: Pss=%.2fMB, Private=%.2fMB, Shared=%.2fMB", packageName,
				                processesMemInfo[i].getTotalPss() / 1024.0,
				                processesMemInfo[i].getTotalPrivateDirty() / 1024.0,
				                processesMemInfo[i].getTotalSharedDirty() / 1024.0);
				    }
				    Logger.i("ProcessMemoryInfo", pssInfo);
				    if (needToast) {
						Toast toast = Toast.makeText(context, pssInfo, Toast.LENGTH_LONG);
						toast.show();
					}
				}
			}
		}    	
    }    
}
