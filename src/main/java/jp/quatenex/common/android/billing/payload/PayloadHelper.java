/*
 * Serializes purchase details into a JSON developer-payload string and parses such a string back
 * into a DeveloperPayload. createPayload writes the keys userId, orderId, url, iabVer and consume,
 * and parsePayload reads those same keys. On a JSONException, neither method throws; each logs the
 * error and returns whatever it has built so far.
 */
package jp.quatenex.common.android.billing.payload;

import jp.quatenex.common.android.billing.util.TaggedLogger;
import jp.quatenex.common.android.billing.google.BillingConfig;
import jp.quatenex.common.android.billing.model.DeveloperPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHelper {
	private static TaggedLogger logger = new TaggedLogger("billing_plugin_google");
	
	public static String createPayload(String userId, String orderId,
			String url, String iabVer, boolean consume) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Always written as 2; parsePayload does not read this key.
			jsonObject.put("ver", 2);
			jsonObject.put("userId", userId);
			jsonObject.put("orderId", orderId);
			jsonObject.put("url", url);
			jsonObject.put("iabVer", iabVer);
			jsonObject.put("consume", consume);
			
       	} catch (JSONException e) {
      		// After a failure, the string that is returned still holds the keys that were put
      		// before the exception.
      		logger.error("makePayload JSONException"); 
       	}
       	return jsonObject.toString();
	}
	
	public static DeveloperPayload parsePayload(String payload) {
		DeveloperPayload developerPayload = new DeveloperPayload();
		try {
			JSONObject jsonObject = new JSONObject(payload);
			
			// getString throws when a key is missing, which jumps to the catch. Fields assigned
			// before that point keep their parsed values, and later fields keep the
			// DeveloperPayload defaults. For example, a payload without "url" gives parsed userId
			// and nhnOrderId, but confirmUrl "", iabVersion "3" and consumable true.
			developerPayload.userId = jsonObject.getString("userId");
			developerPayload.nhnOrderId = jsonObject.getString("orderId");
			developerPayload.confirmUrl = jsonObject.getString("url");
			developerPayload.confirmUrl = jsonObject.getString("url");
			// A missing iabVer gives "2" here, unlike the constructor default "3", which survives
			// only when parsing stops earlier.
			developerPayload.iabVersion = jsonObject.optString("iabVer", String.valueOf(2));
			// A missing consume flag falls back to BillingConfig.verifyEnabled.
			developerPayload.consumable = jsonObject.optBoolean("consume", BillingConfig.verifyEnabled); 
		} catch (JSONException e) {
			// The raw payload is logged at debug level before the error, so the input that failed
			// can be inspected.
			logger.debug("payload : " + payload);
			logger.error("separatePayload JSONException");
		}
		return developerPayload;
	}

}
