/*
 * Tracks whether the app went to the background or the screen turned off, and keeps two boolean
 * flags in an IActivePreference (SharedPreferences by default). Changes are announced as
 * in-process local broadcasts. On leaving, pause sets the app flag and sends a deactivated
 * broadcast if another package's activity is on top. If this package stays on top but the screen
 * is off, it sets the screen flag instead. resume reads the flags, sends an activated broadcast
 * marked with which case applied, and clears that flag. init or setPreference must run first, or
 * pause and resume do nothing and return false.
 */
package com.nhn.android.system;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Iterator;
import java.util.List;

public class AppActiveChecker {

    public final static String ACTION_APP_ACTIVATED = "com.nhn.android.common.APP_ACTIVATED";
    public final static String ACTION_APP_DEACTIVATED = "com.nhn.android.common.APP_DEACTIVATED";

    public final static String EXTRA_SCREEN_ON = "SCREEN_ON";
    public final static String EXTRA_USER_BROADCAST = "USER_BROADCAST"; // 사용자 명시적 broadcast
    public final static String EXTRA_SRC_TAG = "SRC_TAG";

    public final static String PREF_KEY_ACTIVEAPPCHECK = "keyActiveAppCheck";
    public final static String PREF_KEY_SCREEENON_CHECK = "keyScreenOffCheck";

    /**
     * Shared by every static method. It is null until init or setPreference runs.
     */
    static IActivePreference mActivePreference = null;

    public static void init(Context context) {
        setPreference(context, null);
    }

    /**
     * A null preference keeps any existing store and creates the default one only the first time.
     * A non-null preference always replaces the current one.
     */
    public static void setPreference(Context context, IActivePreference preference) {
        if (preference == null) {
            if (mActivePreference == null) {
                mActivePreference = new ActivePreference();
                mActivePreference.init(context, null);
            }
        } else {
            mActivePreference = preference;
        }
    }

    /**
     * The app flag is checked first. If both flags are set, only the app flag is cleared and the
     * broadcast carries screenOn false; the screen flag waits for the next resume. Returns true
     * whenever a store exists, even when nothing was sent.
     */
    public static boolean resume(Context context) {

        if (mActivePreference != null) {
            if (mActivePreference.getAppCheck() == true) {
                sendAction(context, ACTION_APP_ACTIVATED, false, false);
                mActivePreference.setAppCheck(context, false);
                return true;
            }

            else if (mActivePreference.getScreenCheck() == true) {
                sendAction(context, ACTION_APP_ACTIVATED, true, false);
                mActivePreference.setScreenCheck(context, false);
                return true;
            }

            return true;
        }

        return false;
    }

    public static boolean isBGChecked() {
        return mActivePreference != null
                && (mActivePreference.getAppCheck() == true || mActivePreference.getScreenCheck() == true);
    }

    /**
     * Compares the top task's package with this app's package. When no top activity is found, the
     * empty string differs, so the app counts as left. That branch leaves the screen flag as it
     * was.
     */
    @SuppressLint("NewApi")
    public static boolean pause(Context context) {
        if (mActivePreference == null)
            return false;

        if (getTopActivityPackageName(context).compareTo(context.getPackageName()) != 0) {
            mActivePreference.setAppCheck(context, true);
            sendAction(context, ACTION_APP_DEACTIVATED, false, false);
        } else {
            mActivePreference.setAppCheck(context, false);
            // screen off check
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The screen is off while this package's activity is on top, so the deactivation is
            // recorded as screen-caused and sent with EXTRA_SCREEN_ON true.
            if (pm.isScreenOn() == false) {
                mActivePreference.setScreenCheck(context, true);
                sendAction(context, ACTION_APP_DEACTIVATED, true, false);
            } else {
                mActivePreference.setScreenCheck(context, false);
            }
        }

        return true;
    }

    /**
     * Does nothing below API level 19. Otherwise both flags are cleared when either is set, so the
     * next resume sends no broadcast.
     */
    public static void destroy(Context context) {
        if (Build.VERSION.SDK_INT < 19)
            return;

        if (isBGChecked()) {
            mActivePreference.setScreenCheck(context, false);
            mActivePreference.setAppCheck(context, false);
        }
    }

    /**
     * Sends an activated broadcast marked as user-requested, without touching the stored flags.
     */
    public static void sendBroadcast(Context context) {
        sendAction(context, ACTION_APP_ACTIVATED, false, true);
    }

    /**
     * The same receiver is registered for both actions. unregisterReceiver removes all of its
     * registrations in one call.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_APP_ACTIVATED));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_APP_DEACTIVATED));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static boolean isActive(Intent intent) {
        if (intent.getAction().compareTo(ACTION_APP_ACTIVATED) == 0)
            return true;
        return false;
    }

    public static boolean isDeactive(Intent intent) {
        if (intent.getAction().compareTo(ACTION_APP_DEACTIVATED) == 0)
            return true;
        return false;
    }

    // 화면 켜져야 올라오는 액티비티
    public static boolean isScreenOn(Intent intent) {
        // This helper and isScreenOff read the same extra, defaulting to false, and only the
        // action tells them apart. An activated intent carries true only from resume's screen-flag
        // branch.
        if (intent.getAction().compareTo(ACTION_APP_ACTIVATED) == 0 && intent.getBooleanExtra(EXTRA_SCREEN_ON, false) == true)
            return true;
        return false;
    }

    // 화면 꺼지고 나서 나가는 액티비티
    public static boolean isScreenOff(Intent intent) {
        if (intent.getAction().compareTo(ACTION_APP_DEACTIVATED) == 0 && intent.getBooleanExtra(EXTRA_SCREEN_ON, false) == true)
            return true;
        return false;
    }

    // 사용자가 명시적으로 boadcast호출한 받은 경우임.
    public static boolean isUserBroadcast(Intent intent) {
        if (intent.getAction().compareTo(ACTION_APP_ACTIVATED) == 0 && intent.getBooleanExtra(EXTRA_USER_BROADCAST, false) == true)
            return true;
        return false;
    }

    /**
     * Both extras are written explicitly on every intent built here, and EXTRA_SRC_TAG is not set.
     * LocalBroadcastManager delivers only to receivers registered in this process.
     */
    protected static void sendAction(Context context, String action, boolean screenOn, boolean userBroadcast) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(AppActiveChecker.EXTRA_SCREEN_ON, screenOn);
        intent.putExtra(AppActiveChecker.EXTRA_USER_BROADCAST, userBroadcast);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static String getTopActivityPackageName(Context ctx) {
        ComponentName currentActivity = getTopActivity(ctx);

        if (currentActivity == null)
            return "";
        return currentActivity.getPackageName();
    }

    public static String getTopActivityClassName(Context ctx) {
        ComponentName currentActivity = getTopActivity(ctx);

        if (currentActivity == null)
            return "";

        return currentActivity.getClassName();
    }

    /**
     * Requests at most one running task and takes its topActivity. Any missing piece yields null,
     * which both public callers turn into an empty string.
     */
    private static ComponentName getTopActivity(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null)
            return null;
        List<ActivityManager.RunningTaskInfo> activityList = activityManager.getRunningTasks(1);
        if (activityList == null || activityList.isEmpty())
            return null;

        // Top Activity
        ComponentName currentActivity = activityList.get(0).topActivity;

        if (currentActivity == null)
            return null;

        return currentActivity;
    }

    /**
     * Same lookup as getTopActivity, but returns the whole task record or null.
     */
    public static ActivityManager.RunningTaskInfo getActivityInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null)
            return null;
        List<ActivityManager.RunningTaskInfo> activityList = activityManager.getRunningTasks(1);
        if (activityList == null || activityList.isEmpty())
            return null;

        ActivityManager.RunningTaskInfo info = activityList.get(0);

        if (info == null)
            return null;

        return info;
    }

    // find process name in android.
    public static boolean checkAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list returns false. Names must match exactly, so a process named with a
        // suffix after the package (for example pkg:remote) does not count.
        List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
        if (procList == null) {
            return false;
        }

        Iterator<ActivityManager.RunningAppProcessInfo> it = procList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo proc = it.next();
            if (proc.processName.equals(packageName))
                return true;
        }

        return false;
    }

    /**
     * Storage for the two background flags. setPreference calls init once before any getter or
     * setter is used.
     */
    public interface IActivePreference {
    	boolean init(Context context, String prefName);
    	
    	// App Active check flag
    	void setAppCheck(Context context, boolean check);
    	boolean getAppCheck();
    	
    	// Screen on/off Active check flag
    	void setScreenCheck(Context context, boolean check);
    	boolean getScreenCheck();
    }

    public static class ActivePreference implements IActivePreference {
    	/**
    	 * Null until init runs, and every getter and setter dereferences it, so init must come
    	 * first.
    	 */
    	SharedPreferences mPreference = null;
    	
    	@Override
    	public boolean init(Context context, String prefName) {
    		// The file name is fixed here regardless of prefName, and init returns false in every
    		// case.
    		mPreference = context.getSharedPreferences("keyNaverCommon", Context.MODE_PRIVATE);		
    		return false;
    	}
    	
    	@Override
    	public void setAppCheck(Context context, boolean value) {
    		SharedPreferences.Editor editor = mPreference.edit();
    		editor.putBoolean(AppActiveChecker.PREF_KEY_ACTIVEAPPCHECK, value);
    		// commit writes synchronously, so the flag is stored before pause or resume returns.
    		editor.commit();	
    	}

    	@Override
    	public boolean getAppCheck() {
    		return mPreference.getBoolean(AppActiveChecker.PREF_KEY_ACTIVEAPPCHECK, false);
    	}

    	@Override
    	public void setScreenCheck(Context context, boolean value) {
    		SharedPreferences.Editor editor = mPreference.edit();
    		editor.putBoolean(AppActiveChecker.PREF_KEY_SCREEENON_CHECK, value);
    		editor.commit();
    	}

    	@Override
    	public boolean getScreenCheck() {
    		return mPreference.getBoolean(AppActiveChecker.PREF_KEY_SCREEENON_CHECK, false);
    	}
    }
}
