/*
 * Handles the server's reply to a deco purchase for a DecoDetailActivity, and does nothing once
 * the activity is finishing. Code 0 shows a purchase toast, notifies every registered
 * DecoListener, reports success through postFlagTripleAltTwo and sets RESULT_OK; codes 2002 and
 * 2005 both ask the activity to show how many more coins are needed. On error it first reports the
 * failure with the error's type number, then maps the ErrorType to a toast, the re-authorization
 * path or a generic failure.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.app.Activity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.util.ToastHelper;

class PurchaseCallback implements ResultCallback<BasePurchase> {
    final DecoDetailActivity activity;
    final BaseDeco deco;

    PurchaseCallback(final DecoDetailActivity activity, final BaseDeco deco) {
        this.activity = activity;
        this.deco = deco;
    }

    @Override
    public void onResult(BasePurchase purchase) {
        if (!activity.isFinishing()) {
            // Codes other than 0, 2002 and 2005 match no case and leave the screen unchanged.
            switch (purchase.getCode()) {
                case 0:
                    ToastHelper.showPurchaseToast(activity, deco);
                    DecoListenerRegistry.notifyListeners(deco);
                    // Success is reported with 0 as the last argument, where onError passes the
                    // ErrorType's type number.
                    ApiManager.postFlagTripleAltTwo(true, deco.getDecoType().getTypeNo(), deco.getDecoSeq(), 0);
                    // RESULT_OK tells the activity's caller that a purchase happened once the
                    // activity finishes.
                    activity.setResult(Activity.RESULT_OK);
                    break;
                case 2002:
                    activity.showNeedMorePoint(deco, purchase.getNeedCoin());
                    break;
                case 2005:
                    activity.showNeedMorePoint(deco, purchase.getNeedCoin());
                    break;
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            // Reported before the switch, so every error kind, REAUTHORIZE included, is sent.
            ApiManager.postFlagTripleAltTwo(false, deco.getDecoType().getTypeNo(), deco.getDecoSeq(), errorType.getTypeNo());
            switch (errorType) {
                case REAUTHORIZE:
                    activity.handleError(errorType);
                    break;
                case READ_ONLY_SERVICE:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_read_only_service), Toast.LENGTH_LONG).show();
                    break;
                case BILLING_ALREAY_PURCHAED_ITEM:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_already_purchased_item), Toast.LENGTH_LONG).show();
                    // An item that is already owned is passed to listeners like a successful
                    // purchase, so screens can update their owned state.
                    DecoListenerRegistry.notifyListeners(deco);
                    break;
                case BILLING_FREE_ITEM:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_free_item_error), Toast.LENGTH_LONG).show();
                    break;
                case BILLING_FAIL_LOAD_ITEM:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_failed_to_load_item), Toast.LENGTH_LONG).show();
                    break;
                case BILLING_MAINTENANCE:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_billing_maintenance), Toast.LENGTH_LONG).show();
                    break;
                case BILLING_NETWORK_ERROR:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_network_error), Toast.LENGTH_LONG).show();
                    break;
                case BILLING_INVALID_ITEM:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_invalid_item), Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_purchase_temporary_error), Toast.LENGTH_LONG).show();
                    // Only error types without their own case reach here, and only they call
                    // onPurchaseFailed, with -1 as the code.
                    activity.onPurchaseFailed(-1);
                    break;
            }
        }
    }
}
