/*
 * Reads and writes push settings as key–value pairs in one private SharedPreferences file named
 * mPlatformPushClient, and each setter pairs with a getter on the same key. Every method first
 * checks the Context and returns quietly, or returns a fixed value, when it is null, so a missing
 * Context never reaches getSharedPreferences. Writes go through apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a getter called straight after
 * a setter sees the new value.
 */
package com.peldatia.android.mplatformpushlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldatia.android.mplatformpushlib.util.StringUtil;

public class PushPrefs {

	public static final String TAG = PushPrefs.class.getSimpleName();

	/**
	 * Every method goes through here, so changing the file name would leave all earlier stored
	 * values unread under the new name.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("mPlatformPushClient", Context.MODE_PRIVATE);
	}

	public static void setShouldSendToken2Server(Context context, boolean boo) {
		if(context == null){
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}

		editor.putBoolean("shouldSendToken2Server", boo);
		editor.apply();
	}

	/**
	 * A null Context gives false, but with a Context and no stored value the default is true.
	 */
	public static boolean getShouldSendToken2Server(Context context) {
		if (context == null) {
			return false;
		}
		return getPrefs(context).getBoolean("shouldSendToken2Server", true);
	}

	/**
	 * The key is the uuid appended to a fixed prefix, so uuid "abc" is stored under
	 * delayPushJsonPayload_abc. A null msg removes that key, as putString with null does.
	 */
	public static void setDelayPushJsonPayload(final Context context, final String uuid, String msg) {
		if ((context == null) || StringUtil.isNullOrEmpty(uuid)) {
			return;
		}

		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return;
		}

		editor.putString("delayPushJsonPayload_" + uuid, msg);
		editor.apply();
	}

	/**
	 * 딜레이 오픈할 푸시메시지의 전체 json값
	 * @param context
	 * @param uuid		딜레이 오픈할 메시지의 UUID값
	 * @return		딜레이 푸시메시지의 전체 json값
	 */
	public static String getDelayPushJsonPayload(Context context, String uuid) {
		if ((context == null) || StringUtil.isNullOrEmpty(uuid)) {
			return "";
		}

		SharedPreferences prefs = getPrefs(context);
		return prefs.getString("delayPushJsonPayload_" + uuid, "");
	}

	public static void setPushOn(Context context, boolean boo) {
		if(context == null){
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}
		editor.putBoolean("isPushOn", boo);
		editor.apply();
	}
	/**
	 * A null Context and an unset key both give true.
	 */
	public static boolean isPushOn(Context context) {
		if(context == null){
			return true;
		}

		return getPrefs(context).getBoolean("isPushOn", true);
	}

	public static void setDidSendNotSupportedGooglePlayServiceErrMsg(Context context, boolean didPost) {
		if(context == null){
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}
		editor.putBoolean("didSendNotSupportedGooglePlayServiceErrMsg", didPost);
		editor.apply();
	}
	/**
	 * With a Context the default is false, yet a null Context gives true.
	 */
	public static boolean getDidSendNotSupportedGooglePlayServiceErrMsg(Context context) {
		if(context == null){
			return true;
		}

		return getPrefs(context).getBoolean("didSendNotSupportedGooglePlayServiceErrMsg", false);
	}

	public static void setDialogOn(Context context, boolean didPost) {
		if(context == null){
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}

		editor.putBoolean("isDialogOn", didPost);
		editor.apply();
	}

	public static boolean isDialogOn(Context context) {
		if(context == null) {
			return true;
		}

		return getPrefs(context).getBoolean("isDialogOn", true);
	}

	/**
	 * No method in this class writes isNotificationOn, so this returns whatever other code put
	 * under that key, or true.
	 */
	public static boolean isNotificationOn(Context context) {
		if(context == null) {
			return true;
		}
		return getPrefs(context).getBoolean("isNotificationOn", true);
	}

	public static void setPlatformUUID(Context context, String uuid) {

		if(context == null){
			return;
		}

		// A null or empty uuid leaves any stored value unchanged.
		if (StringUtil.isNullOrEmpty(uuid)) {
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}
		editor.putString("mPlatformUUID", uuid);
		editor.apply();
	}
	public static String getPlatformUUID(Context context) {

		if(context == null){
			return "";
		}

		return getPrefs(context).getString("mPlatformUUID", "");
	}

	/**
	 * Push 컨버전 리스트를 SharedPreference에 저장하기위한 함수.
	 * @param context
	 * @param uuid 저장할 리스트 문자열
	 */
	public static void setPushConversionList(Context context, String uuid) {

		if (context == null){
			return;
		}

		// Only null is rejected here, so an empty string is stored and later read back as empty.
		if (uuid == null){
			return;
		}

		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (editor == null) {
			return;
		}

		editor.putString("pushConversionList", uuid);
		editor.apply();
	}

	/**
	 * Push 컨버전 리스트를 SharedPreference에서 가져오기위한 함수.
	 * @param context
	 * @return 저장된 리스트 문자열, 없으면 빈 문자열
	 */
	public static String getPushConversionList(Context context) {
		if(context == null){
			return "";
		}

		return getPrefs(context).getString("pushConversionList", "");
	}

}
