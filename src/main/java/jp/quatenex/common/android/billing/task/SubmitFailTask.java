/*
 * Sends stored purchase-failure records to the error-log API in the background, together with the
 * bundle id and the app's package name. Nothing is sent for a null or empty list, and nothing is
 * returned to the caller.
 */
package jp.quatenex.common.android.billing.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.common.android.billing.report.PurchaseFailInfo;
import jp.quatenex.common.android.billing.api.ErrorLogApi;
import jp.quatenex.common.android.billing.util.TaggedLogger;

public class SubmitFailTask extends AsyncTask<Void, Void, Void> {

    public static TaggedLogger logger = new TaggedLogger("billing");
    
    List<PurchaseFailInfo> purchaseLogs;
    
    String bundleId;
    
    /**
     * Kept only so sendLogs can read the package name on the background thread.
     */
    Context context;
    
    public SubmitFailTask(Context context, String bundleId, List<PurchaseFailInfo> purchaseLogs) {
        this.context = context;
        this.bundleId = bundleId;
        this.purchaseLogs = purchaseLogs;
    }
    
    protected Void sendLogs(Void...args) {
        ErrorLogApi errorLogApi = new ErrorLogApi();
        if (purchaseLogs != null && purchaseLogs.size() > 0) {
            errorLogApi.sendFailLog(bundleId, context.getPackageName(), purchaseLogs);
        }
        return null;
    }

    protected void onLogsSent(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        
        return sendLogs(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        onLogsSent(result);
    }
}
