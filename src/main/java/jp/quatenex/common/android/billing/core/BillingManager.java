/*
 * Coordinates one in-app purchase at a time: startPurchase stores the Reservation as
 * currentRequest, picks message texts for the purchase's locale, shows a loading dialog and hands
 * off to the plugin for the purchase's payment gateway. Results from reservation and confirmation
 * come back through onReserveComplete and onConfirmComplete, which pass them to the plugin and end
 * in sendSuccessResult or sendFailResult. Each of those two delivers a BillingResult to the
 * request's billingRequest, notifies the plugin, clears currentRequest and dismisses the dialog,
 * so a request gets at most one result. A result routed through isCurrentOrder is dropped when its
 * order id does not match currentRequest.
 */
package jp.quatenex.common.android.billing.core;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.BillingResult;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;
import jp.quatenex.common.android.billing.ReservationResult;
import jp.quatenex.common.android.billing.ReservationService;
import jp.quatenex.common.android.billing.util.Language;
import jp.quatenex.common.android.billing.util.TaggedLogger;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.confirm.ConfirmResult;
import jp.quatenex.common.android.billing.confirm.Reservation;
import jp.quatenex.common.android.billing.handler.BaseHandler;
import jp.quatenex.common.android.billing.message.BillingService;
import jp.quatenex.common.android.billing.message.MessageFactory;
import jp.quatenex.common.android.billing.message.MessageResolver;
import jp.quatenex.common.android.billing.report.FailReporter;
import jp.quatenex.common.android.billing.report.PurchaseFailInfo;
import jp.quatenex.common.android.billing.ui.LoadingDialog;

public final class BillingManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BillingManager instance = null;

    public static TaggedLogger logger = new TaggedLogger("billing");

    private BillingService service;
    private BaseHandler store = null;

    /**
     * Per-order ReservationService callbacks; putCallback replaces any earlier entry for the same
     * order id, and getCallback returns null for an unknown id.
     */
    private Map<String, ReservationService> callbacks = new HashMap<String, ReservationService>();
    /**
     * The purchase in progress, or null when there is none; startPurchase sets it and it is
     * cleared once a success or failure result has been delivered.
     */
    public Reservation currentRequest = null;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Initializes each gateway that has a plugin and passes this manager to it; gateways without a
     * plugin are skipped. Returns true even when a plugin's init reports failure, which is only
     * logged.
     */
    public boolean initBilling(Context context) {
        logger.debug("BillingManager initBilling");
        for (PaymentGateway pg: PaymentGateway.values()) {
            BillingPlugin p = pg.getPlugin();
            if (p != null) {
                boolean succeed = p.init(this, context);
                logger.debug("BillingManager plugin " + pg + " init " + succeed);
            }
        }
        return true;
    }

    /**
     * Falls back to the DEFAULT gateway's plugin when the given gateway has none, so callers send
     * gateways without their own plugin to the default one.
     */
    private BillingPlugin pluginOf(PaymentGateway gw) {
        final BillingPlugin plugin = gw.getPlugin();
        return plugin != null ? plugin : PaymentGateway.DEFAULT.getPlugin();
    }

    /**
     * Releases only the plugin of the purchase in progress and then dismisses the dialog;
     * currentRequest itself stays set.
     */
    public void destroy() {
        if (currentRequest != null) {
            final PaymentGateway pg = currentRequest.purchaseInfo.paymentGateway;
            pluginOf(pg).release();
            logger.debug("BillingManager plugin " + pg + " onDestroyContext");
        }
        endSession();
    }

    /**
     * The message service follows the purchase's locale. currentRequest is set before the plugin
     * starts, so results that arrive later can be matched against it by isCurrentOrder.
     */
    public void startPurchase(Activity context, Reservation reservation) {
        logger.debug("purchaseStart " + reservation.purchaseInfo);
        service = MessageFactory.forLanguage(Language.fromLocale(reservation.purchaseInfo.locale));
        currentRequest = reservation;
        startSession(context, service.purchasingText());

        pluginOf(reservation.purchaseInfo.paymentGateway).onPurchaseStart(context, reservation);
    }

    public void onReserveComplete(Reservation reservation, ReservationResult result) {
        logger.debug("onCompleteReserve " + result);
        // On success the reservation keeps the server order id, which isCurrentOrder compares
        // later, and the reservation id as its pending token, which is later logged as confirmUrl;
        // then the plugin continues the flow. On failure the purchase ends at once, with no order
        // id check.
        if (result.isSuccess()) {
            reservation.setNhnOrderId(result.nhnOrderId);
            reservation.setPendingToken(result.reservationId);

            pluginOf(reservation.purchaseInfo.paymentGateway).onReserve(reservation, result);
        } else {
            sendFailResult(new BillingError(2, result.status, result.errorCode, result.message));
        }
    }

    public void onConfirmComplete(ConfirmInfo confirmInfo, ConfirmResult confirmResult) {
        logger.debug("onCompleteConfirm " + confirmResult);

        // The plugin hears every confirmation outcome before the result is delivered and
        // currentRequest is cleared.
        pluginOf(confirmInfo.pg).onConfirm(confirmInfo, confirmResult);
        if (confirmResult.isSuccess()) {
            // The user hash is passed as the order id, so the result is delivered only when it
            // equals the reservation's stored order id.
            sendSuccessResult(confirmResult.userHash, confirmResult.returnParam);
        } else {
            BillingError error = new BillingError(4, confirmResult.status,
                    confirmResult.errorCode, confirmResult.message);
            // For this one error code the signed data and signature are added as reasons, and
            // sendPaymentLog copies them into the failure report's extras.
            if (confirmResult.errorCode.equals("12302003") ) {
                error.putReason("signedData", confirmInfo.signedData);
                error.putReason("signature", confirmInfo.signature);
            }
            sendFailInCurrentJob(confirmResult.userHash, error);
        }
    }

    public void sendSuccessResult(String orderId, String returnParam) {
        logger.debug(String.format("sendSuccessResult orderId:%s returnParam:%s", orderId, returnParam));
        if (!isCurrentOrder(orderId)) return;

        // A success still carries a zero-status error object, whose statusMessage holds the
        // completion text from the current message service.
        BillingError error = new BillingError(0, 0);
        error.statusMessage = service.purchaseCompleteText();
        currentRequest.billingRequest.onResult(new BillingResult(true, returnParam, error));

        pluginOf(currentRequest.purchaseInfo.paymentGateway).onSendSuccess(orderId, returnParam);

        // Cleared only after the plugin call, which reads it to find the gateway.
        currentRequest = null;
        endSession();
    }

    /**
     * Returns false when no purchase is in progress or when orderId differs from the reserved
     * order id. orderId must not be null, because equals is called on it.
     */
    public boolean isCurrentOrder(String orderId) {
        if (currentRequest == null) {
            logger.debug("isCurrentOrder reservation null");
            return false;
        }
        if (!orderId.equals(currentRequest.getNhnOrderId())) {
            logger.debug("isCurrentOrder orderId diff. reserveId:" + currentRequest.getNhnOrderId() + " paramId:" + orderId);
            return false;
        }
        return true;
    }

    public void sendFailInCurrentJob(String orderId, BillingError billingError) {
        logger.debug(String.format("sendFailInCurrentJob orderId:%s", orderId));
        if (!isCurrentOrder(orderId)) return;
        sendFailResult(billingError);
    }

    public void sendFailResult(BillingError billingError) {
        if (currentRequest == null) {
            logger.debug("sendFailResult reservation not exist");
            return;
        }
        // The message is stored on the error before delivery, so both the caller's BillingResult
        // and the payment log see the same text.
        String message = getErrorMessage(billingError);
        billingError.statusMessage = message;
        // A failure returns the purchase's own returnParam, while a success uses the one from
        // confirmation.
        currentRequest.billingRequest.onResult(new BillingResult(false, currentRequest.purchaseInfo.returnParam, billingError));

        pluginOf(currentRequest.purchaseInfo.paymentGateway).onFail(billingError);

        sendPaymentLog(currentRequest, billingError);

        // Cleared only after sendPaymentLog, which reads the reservation's ids.
        currentRequest = null;
        endSession();
    }

    // failures of status group 2 and status 302 are not reported
    private void sendPaymentLog(Reservation reservation, BillingError billingError) {
        if (billingError.getStatusGroup() == 2
                || billingError.status == 302) {
            return;
        }
        // The report copies the purchase and reservation data: the pending token goes into
        // confirmUrl, receipt stays empty, and every reason on the error becomes an extra.
        PurchaseInfo purchaseInfo = reservation.purchaseInfo;
        PurchaseFailInfo failInfo = new PurchaseFailInfo();
        failInfo.issueTime = System.currentTimeMillis();
        failInfo.userHash = purchaseInfo.userHash;
        failInfo.orderId = reservation.getNhnOrderId();
        failInfo.receipt = "";
        failInfo.productId = purchaseInfo.productId;
        failInfo.statusCode = billingError.status + "";
        failInfo.statusMsg = billingError.statusMessage;
        failInfo.confirmUrl = reservation.getPendingToken();
        failInfo.pgCode = purchaseInfo.paymentGateway.toString();
        for (String reason: billingError.reasonMap.keySet()) {
            failInfo.putExtra(reason, billingError.reasonMap.get(reason));
        }

        reportFailInfo(failInfo);
    }

    /**
     * The report is dropped without notice while the FailReporter singleton is not available.
     */
    public void reportFailInfo(PurchaseFailInfo failInfo) {
        FailReporter reporter = FailReporter.getInstance();
        if (reporter.isAvailable()) {
            reporter.report(failInfo);
        }
    }


    /**
     * Uses the device locale's messages when no purchase has set the service yet. For status 202
     * or 402 the text comes from the error's reasons, and with several reasons the last value seen
     * in iteration wins. Any other status, or no reasons, or an empty reason text, uses
     * MessageResolver's text for that status.
     */
    public String getErrorMessage(BillingError billingError) {
        String message = "";
        if (service == null) {
            service = MessageFactory.forLanguage(Language.fromLocale(Locale.getDefault()));
        }
        if (billingError.status == 202
                || billingError.status == 402) {
            for (String key: billingError.reasonMap.keySet()) {
                message = billingError.reasonMap.get(key);
            }
        }

        if (message.length() < 1) {
            message = MessageResolver.getMessage(service, billingError.status);
        }
        return message;
    }

    public void putCallback(String orderId, ReservationService callback) {
        callbacks.put(orderId, callback);
    }

    public ReservationService getCallback(String key) {
        return callbacks.get(key);
    }

    /**
     * startPurchase passes the localized purchasing text as this argument to the dialog.
     */
    public void startSession(Context context, String sessionId) {
        LoadingDialog.show(context, sessionId);
    }

    public void endSession() {
        LoadingDialog.dismiss();
    }
}
