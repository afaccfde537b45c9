/*
 * Starts a purchase when a view whose own tag holds the product is clicked, using the same
 * needsRefresh gate as the row listener.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;

class PurchaseItemTagListener implements View.OnClickListener {
    final BasePurchaseAdapter controller;

    PurchaseItemTagListener(BasePurchaseAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.fragment.needsRefresh) {
            return;
        }
        if (v.getTag() instanceof BasePurchaseProductList.BasePurchaseProductListItem) {
            // The gate is closed before onPurchaseClicked is called, so a quick second tap does
            // nothing.
            controller.fragment.needsRefresh = false;
            final BasePurchaseProductList.BasePurchaseProductListItem listItem = (BasePurchaseProductList.BasePurchaseProductListItem) v.getTag();
            controller.onPurchaseClicked(listItem);
        }
    }
}
