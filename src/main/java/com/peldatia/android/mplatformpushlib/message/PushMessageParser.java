/*
 * Turns a push payload JSON string into a PushMessage. isPushMessage decides whether a payload
 * belongs to this library by checking for "mpPushVersion". parseMessage reads each known key
 * through small helpers that map a missing or wrong-typed value to -1, false or null instead of
 * failing. It also keeps the raw text and tags the conversion condition with the stored platform
 * UUID.
 */
package com.peldatia.android.mplatformpushlib.message;

import android.content.Context;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
    public static final String TAG = PushMessageParser.class.getSimpleName();
    /**
     * False for null, empty or non-object JSON. The key's value is not inspected, so
     * "mpPushVersion": null still counts.
     */
    public static boolean isPushMessage(String message) {
        boolean isPushMessage = false;
        if (!StringUtil.isNullOrEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                isPushMessage = json.has("mpPushVersion");
            } catch (JSONException e) {
                Log.e(TAG, "json parsing err");
            }
        }
        return isPushMessage;
    }

    /**
     * Returns null for empty input or for text that is not a JSON object; a payload without
     * mpPushVersion still parses, with version -1.
     */
    public static PushMessage parseMessage(Context context, String message) {
        PushMessage pushMessage = null;
        if (!StringUtil.isNullOrEmpty(message)) {
            try {
                pushMessage = new PushMessage();
                JSONObject json = new JSONObject(message);
                // Read like the other int keys: a value such as "3" or 3.0 is converted, and a
                // non-numeric value gives -1, the same as a missing key.
                pushMessage.setBadge(getIntOrDefault(json, "badge"));
                pushMessage.setPushNo(getIntOrDefault(json, "pushNo"));
                pushMessage.setSound(getBooleanOrFalse(json, "sound"));
                pushMessage.setMpPushVersion(getIntOrDefault(json, "mpPushVersion"));
                pushMessage.setTitle(getStringOrNull(json, "title"));
                pushMessage.setScheme(getStringOrNull(json, "scheme"));
                pushMessage.setNotiType(getStringOrNull(json, "notiType"));
                pushMessage.setHeadline(getStringOrNull(json, "headline"));
                pushMessage.setIconImage(getStringOrNull(json, "iconImage"));
                pushMessage.setDetailImage(getStringOrNull(json, "detailImage"));
                pushMessage.setPopupImage(getStringOrNull(json, "popupImage"));
                pushMessage.setJson(message);
                // getString turns a nested object into its JSON text, so the condition may arrive
                // either as an object or as a string holding JSON.
                String condition = getStringOrNull(json, "conversionCondition");
                appendUuid(context, pushMessage, condition);
            } catch (JSONException e) {
                Log.e(TAG, "json parsing err");
                pushMessage = null;
            }
        }
        return pushMessage;
    }
    private static int getIntOrDefault(JSONObject json, String key) {
        return isMissing(json, key) ? -1 : getInt(json, key);
    }
    private static boolean getBooleanOrFalse(JSONObject json, String key) {
        return isMissing(json, key) ? false : getBoolean(json, key);
    }
    /**
     * org.json getBoolean also accepts the strings "true" and "false"; any other value gives
     * false.
     */
    private static boolean getBoolean(JSONObject json, String key) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    private static int getInt(JSONObject json, String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return -1;
        }
    }


    /**
     * A condition that is not JSON is stored unchanged and without uuid, so ConversionStore.save
     * later refuses it. An existing uuid key is overwritten, and if getPlatformUUID returns null,
     * put removes the uuid key instead.
     */
    private static void appendUuid(Context context, PushMessage pushMessage, String condition) {
        try {
            if(!StringUtil.isNullOrEmpty(condition)) {
                JSONObject conditionjson = new JSONObject(condition);
                conditionjson.put("uuid", PushPrefs.getPlatformUUID(context));
                condition = conditionjson.toString();
            }
            pushMessage.setConversionCondition(condition);
        } catch (JSONException e) {
            pushMessage.setConversionCondition(condition);
        }

    }

    private static String getStringOrNull(JSONObject json, String key) {
        return isMissing(json, key) ? null : getString(json, key);
    }

    /**
     * Non-string values are converted to text; for example, 5 becomes "5".
     */
    private static String getString(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Treats a null object, an empty key and an absent key alike, so every getter falls back to
     * its default.
     */
    private static boolean isMissing(JSONObject json, String key) {
        return json == null || StringUtil.isNullOrEmpty(key) || !json.has(key);
    }
}
