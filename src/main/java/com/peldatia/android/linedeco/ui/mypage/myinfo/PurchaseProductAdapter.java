/*
 * Concrete product adapter for PurchasePointFragment. When the product fetch ends, it hides the
 * spinner and either attaches itself to the list or shows a retry toast. When a product is tapped,
 * it chooses between a payment check and direct billing.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList.BasePurchaseProductListItem;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class PurchaseProductAdapter extends BasePurchaseAdapter {

    /**
     * Parent object.
     */
    final PurchasePointFragment pointFragment;

    PurchaseProductAdapter(PurchasePointFragment fragment, Context context) {
        super(fragment, context);
        pointFragment = fragment;
    }

    @Override
    public void onItemsLoaded(boolean success) {
        // Skips all UI work unless the fragment is attached and has its views, since the fetch
        // can return after the user has left (or before the window first shows them).
        if (!(pointFragment.isDetached() || !pointFragment.isAdded() || pointFragment.getView() == null)) {
            pointFragment.loadingProgress.setVisibility(View.GONE);

            if (!success) {
                Toast.makeText(pointFragment.getActivity(),
                        pointFragment.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            } else {
                // The trade law footer is added only for the ja_JP locale, and it is added before
                // setAdapter is called.
                if (Locale.getDefault().equals(Locale.JAPAN)) {
                    pointFragment.pointListView.addFooterView(pointFragment.createFooterView(context));
                }
                pointFragment.pointListView.setAdapter(pointFragment.adapter);
            }
        }
    }

    @Override
    public void onPurchaseClicked(BasePurchaseProductListItem listItem) {
        // Null items are ignored, as are taps while the fragment is detached, not added or not
        // visible.
        if (listItem == null || pointFragment.isDetached() || !pointFragment.isAdded() || !pointFragment.isVisible()) {
            return;
        }

        // Only the direct path logs the charge event; its "point" parameter is the base coin count
        // without the bonus, e.g. "100" for 100 coins plus 10 bonus.
        if (pointFragment.isJapanNonAdult()) {
            pointFragment.openPaymentCheck(listItem);
        } else {
            pointFragment.startBilling(listItem);
            Map<String, String> params = new HashMap<String, String>();
            params.put("point", String.valueOf(listItem.getCoin()));
            FlurryTracker.logTypedEventWithParams(EventCode.POINT_CHARGE_BTN, params);
        }
    }

}
