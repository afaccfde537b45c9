/*
 * Groups one purchase row's title, count, purchase button and container views with the
 * BasePurchaseAdapter given at construction.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.widget.LinearLayout;
import android.widget.TextView;

class PurchasePointViewHolder {

    final BasePurchaseAdapter owner;

    TextView titleText;
    TextView countText;
    PurchasePointButton purchaseButton;
    LinearLayout container;

    PurchasePointViewHolder(BasePurchaseAdapter owner) {
        this.owner = owner;
    }

}
