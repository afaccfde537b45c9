/*
 * Holds the five text views of one charge history row, set by PaymentHistoryAdapter.findViews and
 * reused through the row's tag.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.ui.customview.FontTextView;

class PaymentHistoryViewHolder {

    final PaymentHistoryAdapter owner;

    FontTextView titleText;
    FontTextView dateText;
    FontTextView expireDateText;
    FontTextView priceText;
    FontTextView memoText;

    PaymentHistoryViewHolder(PaymentHistoryAdapter owner){
        this.owner = owner;
    }

}
