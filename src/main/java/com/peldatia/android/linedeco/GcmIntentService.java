/*
 * Handles an incoming push intent. It parses the JSON under the content extra into a PushMessage
 * and drops any push whose sequence equals the last one stored. For a new push it stores that
 * sequence, dispatches the message and raises the launcher badge by one.
 */
package com.peldatia.android.linedeco;

import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.ui.push.PushMessage;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.Map;

public class GcmIntentService extends BasePushIntentService {
	private static final String TAG = GcmIntentService.class.getName();

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// Only non-empty extras show a push (which raises the badge). ServerPushReceiver.completeWakefulIntent
		// runs whenever extras exist, even if they are empty.
		if (extras != null) {
			if (!extras.isEmpty()) {
				showPush(extras);
			}
			ServerPushReceiver.completeWakefulIntent(intent);
		}
	}

	private void showPush(Bundle extras) {
		AppLog.debug(TAG, "Call showPush");

		// Pushes without a non-empty content string are ignored without any log beyond the entry
		// message.
		if (extras != null && extras.containsKey("content")) {
			String json = extras.getString("content");
			AppLog.debug(TAG, "json:" + json);

			if (!StringUtils.isEmpty(json)) {

				org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
				Map value;
				try {
					// Malformed JSON is printed and the push is dropped; nothing is stored and the
					// badge is not raised.
					value = (Map) parser.parse(json);
				} catch (org.json.simple.parser.ParseException exception) {
					exception.printStackTrace();
					return;
				}
				PushMessage msg = PushMessage.fromMap(getResources(), value);

				// Duplicate check uses only the last stored sequence. For example, sequence 42
				// delivered twice is shown once, but 42, 43, 42 is shown three times.
				String pushKeytoStore = String.valueOf(msg.getPushSeq());
				if (PreferenceHelper.getLastPushNotificationData().equalsIgnoreCase(pushKeytoStore)) {
					AppLog.debug(TAG, "Dulicated push - return;");
				} else {
					PreferenceHelper.setLastPushNotificationData(pushKeytoStore);
					dispatchPush(msg);
					LineDecoApplication.updateLauncherBadge(1);
				}
			}
		}
	}

}
