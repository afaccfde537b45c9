/*
 * Keeps a list of conversion conditions from push messages in PushPrefs as one string, with
 * entries joined by "##&PUSHCONVERSION&##". save stamps each condition with the current time and
 * appends it. loadConversions drops entries that lack uuid, timeStamp or expireTime or have
 * outlived expireTime, writes the survivors back and returns them as JSON array text.
 * PushDispatcher makes a new store for each call and calls release afterwards; after release, save
 * does nothing and loadConversions returns null.
 */
package com.peldatia.android.mplatformpushlib.core;

import android.content.Context;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

import org.json.JSONObject;

class ConversionStore {
    private Context context;

    ConversionStore(Context context) {
        this.context = context;
    }

    /**
     * Only a non-null message with a non-empty condition is stored. addTimestamp rewrites the
     * message's condition first, so the appended text carries timeStamp. For example, a stored "A"
     * plus a new "B" gives "A##&PUSHCONVERSION&##B".
     */
    public void save(PushMessage message) {
        if (context != null && message != null && ! StringUtil.isNullOrEmpty(message.getConversionCondition())) {
            if (!addTimestamp(message)) {
                Log.d(PushDispatcher.TAG, "=== saveConversionString :: Conversion condition is not JSON, not saved");
                return;
            }
            String preConversionList = PushPrefs.getPushConversionList(context);
            StringBuilder sb = new StringBuilder();
            if (! StringUtil.isNullOrEmpty(preConversionList)) {
                sb.append(preConversionList);
                sb.append("##&PUSHCONVERSION&##");
            }
            sb.append(message.getConversionCondition());
            PushPrefs.setPushConversionList(context, sb.toString());
            Log.d(PushDispatcher.TAG, "=== saveConversionString :: Saved Conversion String => " + sb.toString());
        }
    }

    /**
     * Mutates the message: its condition becomes the same JSON with timeStamp in epoch
     * milliseconds, and any timeStamp already present is overwritten.
     */
    private boolean addTimestamp(PushMessage message) {
        if (message != null) {
            try {
                // A non-JSON condition is left without a timestamp and gives false, so save skips it.
                JSONObject conditionJson = new JSONObject(message.getConversionCondition());
                conditionJson.put("timeStamp", System.currentTimeMillis());
                message.setConversionCondition(conditionJson.toString());
                return true;
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    /**
     * Returns null when the store is released, when nothing is stored or when no entry survives;
     * in the last case the stored list is also emptied.
     */
    public String loadConversions() {

        if (context == null) return null;
            String saveConversionResult = PushPrefs.getPushConversionList(context);
            String savedConversion = null;
            String token = "##&PUSHCONVERSION&##";
            if (StringUtil.isNullOrEmpty(saveConversionResult)) {
                return null;
            }
            String arry[] = saveConversionResult.split(token);
            try {
                StringBuilder saveString = new StringBuilder();
                StringBuilder returnString = new StringBuilder();
                returnString.append("[");
                int count = 0;
                for (String s : arry) {
                    // A piece that is not a JSON object throws, which lands in the catch below and
                    // clears the whole stored list, valid entries included.
                    JSONObject conversionJson = new JSONObject(s);
                    // The uuid value is cast to String, so a non-string uuid throws
                    // ClassCastException and clears the list through the same catch.
                    if ((conversionJson.has("uuid") && conversionJson.has("timeStamp") && conversionJson.has("expireTime")) &&
                            ! StringUtil.isNullOrEmpty((String) conversionJson.get("uuid"))) {
                        long timeStamp = conversionJson.getLong("timeStamp");
                        long expireTime = conversionJson.getLong("expireTime");
                        // An entry is kept while its age is below expireTime, both in
                        // milliseconds. With timeStamp 1000 and expireTime 5000, it is kept at now
                        // 4000 (age 3000) and dropped at now 6000 (age 5000).
                        if ((System.currentTimeMillis() - timeStamp) < expireTime) {
                            if (count > 0) {
                                returnString.append(",");
                                saveString.append("##&PUSHCONVERSION&##");
                            }
                            returnString.append(conversionJson.toString());
                            saveString.append(conversionJson.toString());
                            count++;
                        }
                    }
                }
                // Writing back only the survivors means the next load starts from the pruned list.
                if (count == 0) {
                    PushPrefs.setPushConversionList(context, "");
                } else {
                    returnString.append("]");
                    PushPrefs.setPushConversionList(context, saveString.toString());
                    savedConversion = returnString.toString();
                }
            } catch (Throwable th) {
                Log.d(PushDispatcher.TAG, "=== Occured Err during filterAndGet : " + (th != null ? th.toString() : "null"));
                PushPrefs.setPushConversionList(context, "");
                PushDispatcher.notifyError(th, null);
            }
            return savedConversion;
        }

    public void release() {
        context = null;
    }

}
