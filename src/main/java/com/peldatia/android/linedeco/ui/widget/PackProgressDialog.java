/*
 * Titled dialog holding a WidgetPackDetailActivity reference; confirming simply dismisses it, with
 * no other effect.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.BaseDialog;

class PackProgressDialog extends BaseDialog {

    final WidgetPackDetailActivity activity;

    PackProgressDialog(WidgetPackDetailActivity activity, Context context, String title) {

        super(context, title);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        dismiss();
    }
}
