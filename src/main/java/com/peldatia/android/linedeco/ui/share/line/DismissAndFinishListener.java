/*
 * OK-button handler for the friend-list error dialog that FriendStatusCallback shows. It closes
 * the dialog and then finishes the hosting activity.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final FriendStatusCallback parent;

    DismissAndFinishListener(FriendStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.fragment.getActivity().finish();
    }
}
