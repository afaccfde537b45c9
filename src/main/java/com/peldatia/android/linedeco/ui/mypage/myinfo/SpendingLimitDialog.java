/*
 * Spending-limit dialog opened by PaymentCheckCallback. Confirming stores the given age as the
 * user's consent and starts billing for the same product. Declining only marks the fragment for
 * refresh and starts no billing.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Context;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.dialog.OverchargeDialog;
import com.peldatia.android.linedeco.ui.dialog.OverchargeLimit;

class SpendingLimitDialog extends OverchargeDialog {

    final PaymentCheckCallback parent;

    final int age;

    SpendingLimitDialog(PaymentCheckCallback parent, Context context, OverchargeLimit limit, double purchaseAmount,
            int age) {
        super(context, limit, purchaseAmount);
        this.parent = parent;
        this.age = age;
    }

    @Override
    public void onConfirm() {
        PreferenceHelper.setOverchargeAgreed(age);
        parent.fragment.startBilling(parent.item);
    }

    @Override
    public void onDecline() {
        parent.fragment.needsRefresh = true;
    }
}
