package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.SplashActivity;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeAction;
import com.peldatia.android.linedeco.ui.main.scheme.SchemePageFactory;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

import java.util.List;

/**
 * Activity 관련한 객체 유틸리티 클래스
 */
public class ActivityHelper {

	/**
	 * Activity 객체가 살아 있는지 확인한다.
	 *  
	 * 액티비티 객체가 null 이거나 isFinishing() 일 경우 false를 리턴한다.
	 * 
	 * @param activity Activity 객체
	 * @return Activity 객체가 살아 있는지 여부
	 */
	public static boolean isActivityAlive(final Activity activity) {
		return activity != null && !activity.isFinishing();
	}

    /**
     * Returns an empty string, never null, when the top component can't be read.
     */
    public static String getTopPackageName(final Context context) {
        ComponentName component = getTopComponent(context);
        return component == null ? "" : component.getPackageName();
    }

    /**
     * Returns null when the ActivityManager service or the task list is unavailable. Otherwise it
     * returns the top activity of the most recent task, since only one task is requested.
     */
    private static ComponentName getTopComponent(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1/* task 1개 */);
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }

        return tasks.get(0).topActivity;
    }

	/**
	 * EndPage가 없는 스키마에 대한 실행한다.
	 * <p/>
	 * EndPage가 없으면 메인으로 이동한다.
	 *
	 * @param context 컨텍스트
	 * @param scheme  라인 꾸미기 스키마
	 */
	public static void startMainWithScheme(final Context context, final Scheme scheme) {
		// A null context does nothing, so callers don't need to check first.
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("scheme", scheme);
		// With CLEAR_TOP, a MainActivity already in the task is brought forward and the activities
		// above it are closed, instead of a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 테마 기본 페이지로 메인화면을 실행한다.
	 *
	 * @param context  컨텍스트
	 * @param type     테마 타입
	 * @param fromThis 로드화면을 거치지 않고 실행한다.
	 */
	public static void startMainActivity(final Context context, final DecoType type, final boolean fromThis) {
		// Same as startMainActivityWithOptions with movePageToShowPermission set to false.
		startMainActivityWithOptions(context, type, fromThis, false);
	}

	/**
	 * 주어진 옵션에 따라 테마 기본 페이지로 메인화면을 실행한다.
	 *
	 * @param context                  컨텍스트
	 * @param type                     테마 타입
	 * @param fromThis                 로드화면을 거치지 않고 실행한다.
	 * @param movePageToShowPermission 퍼미션 페이지로 이동할 할 것인지 설정 한다. 
	 *                                 false이면 퍼미션 페이지 이동을 하지 않는다.
	 */
	public static void startMainActivityWithOptions(final Context context, final DecoType type, final boolean fromThis,
													final boolean movePageToShowPermission) {
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtras(MainActivity.createArguments(type, null, fromThis, movePageToShowPermission));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 스키마를 실행하여 endPage로 이동한다.
	 *
	 * @param context 컨텍스트
	 * @param scheme  == RunTime ==
	 *                <li> fromWidget: 위젯에서 넘어온 것인지 여부 </li>
	 *                <li> fromNotification: 노티피케이션에서 넘어온 것인지 여부 </li>
	 *                <li> fromThis: 내부페이지에서 넘어온 것인지 여부 </li>
	 *                == EndPage ==
	 *                <li> endPageOnly: endPage로만 이동하는지 여부 </li>
	 *                <li> endPage: 이동할 endPage 페이지 값 </li>
	 *                <li> endPageKey: endPage로 이동할 때 필요한 key 값 </li>
	 */
	public static void handleScheme(final Context context, final Scheme scheme) {
		// event log	
		if (scheme.isFromWidget()) {
			FlurryTracker.logTypedEvent(EventCode.EXE_CNT_WIDGET);
		}

		// scheme must be non-null, as it is read before any context check. When endPageOnly is
		// set, only the action runs and MainActivity is not started.
		if (scheme.isEndPageOnly()) {
			runSchemeAction(context, scheme);
		} else {
			// MainActivity is started before the action runs, so the two launches are issued in
			// that order.
			startMainWithScheme(context, scheme);
			runSchemeAction(context, scheme);
		}

		// The splash screen is started last, and only when the scheme did not come from an
		// internal page.
		if (!scheme.isFromThis()) {
			startSplashActivity(context, scheme.isFromNotification());
		}
	}

	/**
	 * {@link SplashActivity}를 시작한다.
	 * 
	 * @param context
	 * @param fromNotification
	 */
	public static void startSplashActivity(final Context context, final boolean fromNotification) {
		// No null check here, so context must be non-null.
		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("fromNotification", fromNotification);
		context.startActivity(intent);
	}

	/**
	 * 스키마 액션을 실행한다.
	 * @param context
	 * @param scheme
	 */
	public static void runSchemeAction(final Context context, final Scheme scheme) {
		if (context == null) {
			return;
		}
		
		// The factory may return null for a scheme with no action, and then nothing runs.
		SchemeAction action = SchemePageFactory.create(context, scheme);
		
		if (action != null) {
			action.execute();
		}
	}
	
	/**
	 * ai와 thirdparty 아이콘에 대해 단축아이콘을 설정하도록 "선택"화면을 호출한다.
	 * 
	 * @param activity
	 * @param iconBean
	 * @param requestCode
	 */
	public static void showShortcutChooser(final Activity activity, final BaseIcon iconBean, final int requestCode) {
		if (activity == null) {
			return;
		}

		Intent intent = new Intent(activity, ShortcutAppChooserDialog.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("call_rename_dialog", true);
		intent.putExtra("icon_baseicon", iconBean);

		activity.startActivityForResult(intent, requestCode);
		// Must follow startActivityForResult directly so the dialog animations apply to this
		// transition.
		activity.overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
	}
    
	/**
	 * Reads the task list through the application context, so no caller context is needed.
	 * Returns null when the ActivityManager service or the task list is unavailable.
	 */
	public static ComponentName getTopActivity() {
		ActivityManager am = (ActivityManager) LineDecoApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> taskInfo = am == null ? null : am.getRunningTasks(1);
	    return taskInfo == null || taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;
	}
	
}
