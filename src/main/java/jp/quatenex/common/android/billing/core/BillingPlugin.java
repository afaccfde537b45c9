/*
 * Base class for the per-gateway purchase handlers that BillingManager drives. init stores the
 * manager and context, and subclasses must implement purchase start and reservation handling.
 * release, onConfirm, onSendSuccess and onFail are hooks that do nothing unless a subclass
 * overrides them.
 */
package jp.quatenex.common.android.billing.core;

import android.app.Activity;
import android.content.Context;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.ReservationResult;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.confirm.ConfirmResult;
import jp.quatenex.common.android.billing.confirm.Reservation;

public abstract class BillingPlugin {
    /**
     * Set by init; null until then.
     */
    public BillingManager manager;
    protected Context context;

    public abstract void onPurchaseStart(Activity activity, Reservation reservation);
    public abstract void onReserve(Reservation reservation, ReservationResult reservationResult);

    public boolean init(BillingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
        return true;
    }

    public void release() {
    }

    public void onConfirm(ConfirmInfo confirmInfo, ConfirmResult confirmResult) {
    }

    public void onSendSuccess(String orderId, String returnParam) {
    }

    public void onFail(BillingError error) {
    }
}
