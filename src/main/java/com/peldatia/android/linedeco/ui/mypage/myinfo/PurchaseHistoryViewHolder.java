/*
 * Holds the four text views of one usage history row, set by PurchaseHistoryAdapter.findViews and
 * reused through the row's tag.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.ui.customview.FontTextView;

class PurchaseHistoryViewHolder {

    final PurchaseHistoryAdapter owner;

    FontTextView contentText;
    FontTextView typeText;
    FontTextView dateText;
    FontTextView priceText;

    PurchaseHistoryViewHolder(PurchaseHistoryAdapter owner){
        this.owner = owner;
    }


}
