/*
 * Runs the reservation step of a purchase off the main thread. doInBackground obtains a
 * ReservationResult. onPostExecute then passes it, with the original reservation, to
 * BillingManager.onReserveComplete on the main thread. The result handed over is never null.
 */
package jp.quatenex.common.android.billing.task;

import android.os.AsyncTask;

import jp.quatenex.common.android.billing.ReservationResult;
import jp.quatenex.common.android.billing.ReservationService;
import jp.quatenex.common.android.billing.config.BillingConfig;
import jp.quatenex.common.android.billing.confirm.Reservation;
import jp.quatenex.common.android.billing.core.BillingManager;
import jp.quatenex.common.android.billing.ui.OrderIdGenerator;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * Reservation request for a purchase.
 * 
 * @see RequestPaymentTask#payRequest
 */
public class RequestPaymentTask extends AsyncTask<Void, Void, ReservationResult> {
    
    public static TaggedLogger logger = new TaggedLogger("billing");
    
    Reservation payRequest;
    
    public RequestPaymentTask(Reservation payRequest) {
        
        this.payRequest = payRequest;
    }

    /**
     * Reservation purchase by developer request.<br>
     * 
     * @return requestPayment
     */
    protected ReservationResult requestPayment(Void...params) {
        
        ReservationResult requestPayment = null;
        
        if (BillingConfig.logEnabled) {
            // Local result with a generated order id, without calling the reservation service
            requestPayment = new ReservationResult();
            requestPayment.status = 0;
            requestPayment.nhnOrderId = OrderIdGenerator.generate();
            requestPayment.reservationId = "";
        } else {
            ReservationService listener = payRequest.listener;

            // Without a listener, a default ReservationResult is returned, so the flow still
            // reaches onReserveComplete with that default's values.
            if (listener != null) {
                // reserve runs on the background thread, so a blocking network call here does not
                // stall the UI.
                requestPayment = listener.reserve(payRequest.purchaseInfo);

            } else {
                requestPayment = new ReservationResult();
            }
        }
        return requestPayment;
    }
    
    protected void deliverPaymentResult(ReservationResult result) {
        
        // A listener may return null; a default result replaces it so onReserveComplete is still
        // reached.
        if (result == null) {
            result = new ReservationResult();
        }
        BillingManager.getInstance().onReserveComplete(payRequest, result);
        
        super.onPostExecute(result);
    }

    @Override
    protected ReservationResult doInBackground(Void... params) {
        return requestPayment(params);
    }
    
    @Override
    protected void onPostExecute(ReservationResult result) {
        deliverPaymentResult(result);
    }
}
