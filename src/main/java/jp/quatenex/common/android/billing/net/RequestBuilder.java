/*
 * Builds request bodies for the billing server from data already collected. buildConfirmParams
 * turns a ConfirmInfo into form fields for a purchase confirmation. buildErrorLogJson wraps a
 * bundle id and a list of PurchaseFailInfo records into one JSON object, using buildFailInfoJson
 * for the array. JSON failures are logged, and the partly built value is returned instead of an
 * exception.
 */
package jp.quatenex.common.android.billing.net;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.billing.config.BillingConfig;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.report.PurchaseFailInfo;
import jp.quatenex.common.android.billing.util.StringUtil;
import jp.quatenex.common.android.billing.util.TaggedLogger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    
    public static TaggedLogger logger = new TaggedLogger("billing");

    public static ArrayList<NameValuePair> buildConfirmParams(ConfirmInfo info) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // The names are the server's: userId is sent as userHash and signedData as receipt.
        // appStoreCode is fixed to "GOOGLE" whatever gateway pgCode names.
        params.add(new BasicNameValuePair("userHash", info.userId));
        params.add(new BasicNameValuePair("appStoreCode", "GOOGLE"));
        params.add(new BasicNameValuePair("receipt", info.signedData));
        params.add(new BasicNameValuePair("signature", info.signature));
        params.add(new BasicNameValuePair("pgCode", info.pg.toString()));
        params.add(new BasicNameValuePair("iabVersion", info.iabVersion));
        
        if (BillingConfig.testMode) {
            params.add(new BasicNameValuePair("ignoreReceipt", "true"));
        }

        if (StringUtil.isNotEmpty(BillingConfig.serverUrl)) {
            params.add(new BasicNameValuePair("seller", BillingConfig.serverUrl));
        }

        // The full list, including receipt and signature, is written to the debug log.
        logger.debug("makeConfirmListParam param : " + params); // request log
        return params;        
    }
    
    public static JSONObject buildErrorLogJson(String bundleId, List<PurchaseFailInfo> purchaseLogs) {
        JSONObject errorLogJson = new JSONObject();
        try {
            errorLogJson.put("bundleId", bundleId);
            errorLogJson.put("appStoreCode", "GOOGLE");
            // If an earlier put throws, the later keys are skipped, so purchaseLogs can be missing
            // from the returned object.
            errorLogJson.put("purchaseLogs", buildFailInfoJson(purchaseLogs));
        
        } catch (JSONException e) {
            logger.error("makeErrorLogJSonParam", e);
        }
        logger.debug("makeErrorLogJSonParam : " + errorLogJson.toString()); // request log
        return errorLogJson;
    }
    
    /**
     * Make a json array from {@link PurchaseFailInfo} instances
     */
    private static JSONArray buildFailInfoJson(List<PurchaseFailInfo> failInfoList) {
        JSONArray jsonObjs = new JSONArray();
        
        try {                      
            // One try wraps the whole loop, so an exception on any record stops it, and the array
            // keeps only the records added before that one. A null list also ends up in the catch
            // and yields an empty array.
            for (PurchaseFailInfo failInfo : failInfoList) {
                JSONObject jsonObj = new JSONObject();

                jsonObj.put("userHash", failInfo.userHash);
                jsonObj.put("orderId", failInfo.orderId);
                jsonObj.put("receipt", failInfo.receipt);
                jsonObj.put("productId", failInfo.productId);
                jsonObj.put("issueTime", failInfo.issueTime);
                jsonObj.put("statusCode", failInfo.statusCode);
                jsonObj.put("statusMsg", failInfo.statusMsg);
                jsonObj.put("confirmUrl", failInfo.confirmUrl);
                jsonObj.put("pgCode", failInfo.pgCode);
                jsonObj.put("iabVersion", failInfo.iabVersion);
                
                // extras becomes a nested JSON object only when it has entries; otherwise the key
                // is left out rather than sent empty.
                if (failInfo.extras != null && failInfo.extras.size() > 0) {
                    JSONObject extrasJson = new JSONObject(failInfo.extras);
                    jsonObj.put("extras", extrasJson);
                }
                jsonObjs.put(jsonObj);
            }
            
            
        } catch (Exception ex) {
            logger.error("makeFailInfoToJson", ex);
        }
        
        return jsonObjs;
    }
    

}
