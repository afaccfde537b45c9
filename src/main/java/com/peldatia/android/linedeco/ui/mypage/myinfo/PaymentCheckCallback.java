/*
 * Decides, once the server reports how much the user has paid so far, whether buying a product
 * needs a spending-limit confirmation first. The product's price is added to the reported yen
 * total only when the price is in yen. The sum is checked against the over-18 limit, then the
 * over-13 one. The result either opens a SpendingLimitDialog or goes straight to
 * PurchasePointFragment.startBilling.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList.BasePurchaseProductListItem;
import com.peldatia.android.linedeco.bean.serverapi.BaseTotalPayment;
import com.peldatia.android.linedeco.ui.dialog.OverchargeLimit;

import java.util.Currency;
import java.util.Locale;

class PaymentCheckCallback implements ResultCallback<BaseTotalPayment> {

    /**
     * Parent object.
     */
    final PurchasePointFragment fragment;

    /**
     * List item.
     */
    final BasePurchaseProductListItem item;

    PaymentCheckCallback(PurchasePointFragment fragment, BasePurchaseProductListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(BaseTotalPayment result) {
        double price = 0;
        // A currency other than JPY, or any exception such as an unparseable price, leaves price
        // at 0, so only the reported total is checked.
        try {
            Currency currency = Currency.getInstance(Locale.JAPAN);
            if (item.getCurrency().equals(currency.getCurrencyCode())) {
                price = Double.parseDouble(item.getPrice());
            }
        } catch (Exception e) {
        }

        double totalPurchase = price + result.getJPY();
        OverchargeLimit limit = null;

        // The over-18 limit is tested first and applies whatever consent is stored; the over-13
        // limit applies only while no consent is stored (stored value 0).
        if (totalPurchase >= OverchargeLimit.OVER_18_YEARS.getAmount()) {
            limit = OverchargeLimit.OVER_18_YEARS;
        } else if ((totalPurchase >= OverchargeLimit.OVER_13_YEARS.getAmount())
                && (PreferenceHelper.getOverchargeAgreed() == 0)) {
            limit = OverchargeLimit.OVER_13_YEARS;
        }

        if (limit != null) {
            int age = limit.getAge();
            // The dialog receives the total paid before this purchase, not totalPurchase.
            new SpendingLimitDialog(this, fragment.getActivity(), limit, result.getJPY(), age).show();
        } else {
            fragment.startBilling(item);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // When the total cannot be fetched, billing starts without any limit check.
        fragment.startBilling(item);
    }
}
