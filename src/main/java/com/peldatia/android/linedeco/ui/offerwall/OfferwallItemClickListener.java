/*
 * Item click listener for the contact dialog on the offerwall detail screen. Any item, whatever
 * its position, sends an offerwall feedback mail through aboutGroup with the activity's debug info
 * and then dismisses the dialog.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.view.View;
import android.widget.AdapterView;

import com.peldatia.android.linedeco.ui.dialog.ContactDialog;
import com.peldatia.android.linedeco.ui.mypage.about.FeedbackMailComposer;

class OfferwallItemClickListener implements AdapterView.OnItemClickListener {

    final OfferwallDetailActivity activity;
    final FeedbackMailComposer aboutGroup;
    final ContactDialog dialog;

    OfferwallItemClickListener(OfferwallDetailActivity activity, FeedbackMailComposer aboutGroup,
                               ContactDialog dialog) {
        this.activity = activity;
        this.aboutGroup = aboutGroup;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        aboutGroup.sendOfferwallMail(activity.buildDebugInfo());
        // The dialog closes only after the mail call returns.
        dialog.dismiss();
    }

}
