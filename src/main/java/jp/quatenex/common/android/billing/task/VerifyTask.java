/*
 * Confirms a purchase with the server in the background and passes the ConfirmResult to
 * BillingManager.onConfirmComplete on the main thread. A Google purchase that lacks a signature or
 * signed data gets a local status 99 failure without any request. Otherwise the confirmation is
 * called once and repeated while the result asks for a retry.
 */
package jp.quatenex.common.android.billing.task;

import android.os.AsyncTask;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.confirm.ConfirmResult;
import jp.quatenex.common.android.billing.core.BillingManager;
import jp.quatenex.common.android.billing.api.ConfirmPurchaseApi;
import jp.quatenex.common.android.billing.util.StringUtil;

public class VerifyTask extends AsyncTask<Void, Void, ConfirmResult> {
    
    /**
     * Wait before each retry, in milliseconds: three entries allow at most four calls, spaced 1,
     * 1.5 and 2 seconds apart.
     */
    private static final long[] RETRY_DELAYS = new long[] { 1000, 1500, 2000 };
    
    /**
     * Constructor.
     */
    public VerifyTask(ConfirmInfo request) {
        super();
        
        this.request = request;
    }
    
    ConfirmInfo request;
    
    protected ConfirmResult verifyWithRetry(Void...params) {
        
        // Google purchases need both the signature and the signed data
        if (request.pg == PaymentGateway.GOOGLE) {
            if (StringUtil.isEmpty(request.signature) || StringUtil.isEmpty(request.signedData)) {
                ConfirmResult result = new ConfirmResult(request.nhnOrderId);
                result.status = 99;
                result.message = "signature_signedData_Error";
                return result;
            }
        }

        ConfirmResult result = new ConfirmPurchaseApi().confirmPurchase(request);

        // Retry with growing delays while the result asks for a retry
        for (long delay : RETRY_DELAYS) {
            if (result.retry == false) {
                return result;
            }

            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) { }

            result = new ConfirmPurchaseApi().confirmPurchase(request);
        }
        // After the last delay, the fourth result is returned even if it still asks for a retry.
        return result;
    }
    
    protected void deliverResult(ConfirmResult result) {
            
        // A null result is replaced with an empty ConfirmResult for the order, so
        // onConfirmComplete always receives one.
        if (result == null) {
            result = new ConfirmResult(request.nhnOrderId);
        }
        
        BillingManager.getInstance().onConfirmComplete(request, result);
        super.onPostExecute(result);
    }

    @Override
    protected ConfirmResult doInBackground(Void... params) {
        return verifyWithRetry(params);
    }
    
    @Override
    protected void onPostExecute(ConfirmResult result) {
        deliverResult(result);
    }
}
