/*
 * Starts a purchase when a product row is clicked. The product comes from the tag on the row
 * holder's purchase button.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;

class PurchaseItemClickListener implements View.OnClickListener {
    final BasePurchaseAdapter controller;
    PurchaseItemClickListener(BasePurchaseAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // needsRefresh acts as a one-shot gate: it is cleared before the purchase starts, so
        // further clicks are ignored until it is set to true again.
        if(!controller.fragment.needsRefresh){
            return;
        }
        // The row view's tag must be a PurchasePointViewHolder, or this cast throws.
        PurchasePointViewHolder holder = (PurchasePointViewHolder) v.getTag();
        if (holder.purchaseButton.getTag() instanceof BasePurchaseProductList.BasePurchaseProductListItem) {
            controller.fragment.needsRefresh = false;
            final BasePurchaseProductList.BasePurchaseProductListItem listItem = (BasePurchaseProductList.BasePurchaseProductListItem) holder.purchaseButton.getTag();
            controller.onPurchaseClicked(listItem);
        }
    }
}
