/*
 * Plans the two local retention reminders, sequences 1 and 2, as alarm-fired broadcasts. Each
 * reminder is one PendingIntent keyed by its sequence as request code, so whether it exists
 * doubles as the scheduled flag that isScheduled reads. scheduleFirst and scheduleSecond clear
 * before scheduling, and clearing zeroes the stored notification time and cancels both the alarm
 * and the PendingIntent. PreferenceHelper keeps the last scheduled sequence.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.date.Datetime;
import com.peldatia.android.linedeco.util.KeyboardUtils;

/**
 * retention local push 예약 관리
 */
public class RetentionPushScheduler {

	/**
	 * Minutes from the last wallpaper download: 3 on STAGE, 1440 (one day) otherwise.
	 */
	private final static int firstReminderMinutes = ServerMode.getCurrent() != ServerMode.STAGE ? 1440 :
			3; // 분 단위
    /**
     * 5 on STAGE, 10080 minutes (seven days) otherwise.
     */
    private final static int secondReminderMinutes = ServerMode.getCurrent() != ServerMode.STAGE ? 10080 :
			5;        // 분 단위

	/**
	 * 첫번째 local push 전송 예약 (강제 요청이거나 이미 예약된 경우에만)
	 */
	public static void scheduleFirst(Context context, boolean disableTalkButton) {
		// Returns unchanged unless the caller forces it or reminder 1 is already pending;
		// otherwise reminder 1 is cleared and handed to PushAlarmScheduler again with
		// firstReminderMinutes.
		if (!disableTalkButton && !isScheduled(context, 1)) {
			return;
		}
		else {
			clearReminder(context, 1);
			PendingIntent reminderIntent = getReminderIntent(context, 1);
			PushAlarmScheduler.scheduleAlarm(1, firstReminderMinutes, reminderIntent);
			PreferenceHelper.setLastRetensionPushSeq(1);
		}
	}

	/**
	 * 첫번째 local push 전송 예약 취소
	 */
	public static void cancelFirst(Context context) {
		clearReminder(context, 1);
	}

	/**
	 * 저장된 local push 상태를 조사해서 local push 발송 시간을 재계산
	 */
	public static void rescheduleAll(Context context) {
		// With notifications off, the stored last sequence moves to 2.
		if (!PreferenceHelper.isReceiveNoti()) {
			PreferenceHelper.setLastRetensionPushSeq(2);
		}

		boolean firstPushScheduled = isScheduled(context, 1);
		boolean secondPushScheduled = isScheduled(context, 2);

		// With nothing pending, only an app update schedules reminder 2.
		if (!firstPushScheduled && !secondPushScheduled) {
			if (LineDecoApplication.isAppUpdated) scheduleSecond(context);
			return;
		}

		// A pending reminder 1 is dropped here and not rescheduled.
		if (firstPushScheduled) clearReminder(context, 1);

		Datetime startAt = new Datetime(PreferenceHelper.getLastDownloadWallpaperTime());
		long currentTime = System.currentTimeMillis();

		// Worked example with a download at time T: no recorded download, or a current time before
		// T plus firstReminderMinutes, reschedules reminder 2; a current time of T plus 3 days on
		// a non-STAGE build clears reminder 2; a time past both checks leaves it as it is.
		if (PreferenceHelper.getLastDownloadWallpaperTime() == 0) {
			scheduleSecond(context);
		} else if (currentTime <= startAt.addMinute(firstReminderMinutes).getTimeInMillis()) {
			scheduleSecond(context);
		} else if (currentTime <= startAt.addMinute(secondReminderMinutes).getTimeInMillis()) {
			clearReminder(context, 2);
		}
	}

	/**
	 * 두번째 local push 전송 예약
	 */
	public static void scheduleSecond(Context context) {
		clearReminder(context, 2);
		PendingIntent reminderIntent = getReminderIntent(context, 2);
		PushAlarmScheduler.scheduleAlarm(2, secondReminderMinutes, reminderIntent);
		PreferenceHelper.setLastRetensionPushSeq(2);
	}

	/**
	 * 두번째 local push 전송 예약 취소
	 */
	public static void cancelSecond(Context context) {
		clearReminder(context, 2);
	}

	/**
	 * local push 예약을 제거
	 */
	public static void cancelReminder(Context context, int seq) {

		// Only cancels an existing PendingIntent; unlike clearReminder it neither calls
		// AlarmManager.cancel nor resets the stored time.
		PendingIntent retensionIntent = buildReminderIntent(context, seq, PendingIntent.FLAG_NO_CREATE);

		if (retensionIntent != null) retensionIntent.cancel();

	}

	/**
	 * local push 예약 현황 체크
	 */
	public static boolean isScheduled(Context context, int seq) {
		// With FLAG_NO_CREATE the lookup returns null when no matching PendingIntent exists, so
		// this reports whether one is live.
		return buildReminderIntent(context, seq, PendingIntent.FLAG_NO_CREATE) != null;
	}

	/**
	 * local push 예약을 제거하고 local push 예약이 제거 되었다는 정보 저장
	 */
	private static void clearReminder(Context context, int seq) {

		PreferenceHelper.setLocalNotiTime(seq, 0L);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
		// getReminderIntent creates the PendingIntent when needed, so both cancels always have one
		// to work on, and afterwards isScheduled reports false.
		PendingIntent reminderIntent = getReminderIntent(context, seq);
		alarmManager.cancel(reminderIntent);
		reminderIntent.cancel();

	}

	/**
	 * local push 예약정보 생성
	 */
	private static PendingIntent getReminderIntent(Context context, int seq) {
		// Flag 0 creates the PendingIntent when none exists.
		return buildReminderIntent(context, seq, 0);
	}

	private static PendingIntent buildReminderIntent(Context context, int seq, int flag) {
		Intent intent = new Intent("com.peldatia.android.linedeco.push.RETENTION");
		// The extra does not tell PendingIntents apart; the request code seq on the next line
		// does, which keeps reminders 1 and 2 separate.
		intent.putExtra("retentionPushSeq", seq);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, seq, intent, flag | PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}

	public static void scheduleAlarm(Context context, int seq, long scheduledTime) {

		PendingIntent reminderIntent = getReminderIntent(context, seq);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);

		// When this is true, setAndAllowWhileIdle lets the alarm fire while the device idles;
		// scheduledTime is wall-clock milliseconds since the epoch under RTC_WAKEUP.
		if (KeyboardUtils.isMarshmallowOrLater()) {
			alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, reminderIntent);
		}
		else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledTime, reminderIntent);
		}

	}

	/**
	 * True only for 1 and 2, the two reminder sequences used here.
	 */
	public static boolean isReminderSeq(long seq) {
		return seq == 1 || seq == 2;
	}

}
