/*
 * Sends the fragment's deco as a message to its selected friends. It builds a share item and
 * message content, picks a template id, and shows a loading dialog when the activity is available.
 * It then calls ApiManager.sendMessage with a ShareLinkCallback, which closes the dialog and
 * reports back. If no share item can be built, the callback gets LINE_API_POST_SENDLINK_ERROR and
 * nothing is sent.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.share.line.LineShareHelper;
import com.peldatia.android.linedeco.share.line.LineShareItem;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.ArrayList;

class ShareLinkLoader implements ShareRequest<BaseDeco> {

    final LineShareSendFragment fragment;

    ShareLinkLoader(LineShareSendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void load(ShareCallback<BaseDeco> callback) {
        LineShareItem item = LineShareHelper.createShareItem(fragment.getShareData());
        if (item == null) {
            callback.onShareError(ErrorType.LINE_API_POST_SENDLINK_ERROR);
        } else {
            BaseMessageContent messageContent = LineShareHelper.buildMessageContent(fragment.getActivity(), item, fragment.getShareUrl());

            // The template is 3 by default and 4 for GALLERY items; for example, a wallpaper item
            // is sent with 3.
            int templateId = 3;
            if (item.getDecoType().equals(DecoType.GALLERY)) {
                templateId = 4;
            }
            // The selected mids are copied into a new list for the API call.
            ArrayList<String> selectedMids = new ArrayList<>(fragment.getSelectedMids());

            // No dialog is created while the fragment has no activity, and the show check below
            // also requires a live activity.
            if (fragment.getActivity() != null) {
                fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), "");
                fragment.loadingDialog.setCancelable(true);
            }

            if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing() && ActivityHelper.isActivityAlive(fragment.getActivity())) {
                fragment.loadingDialog.show();
            }

            ApiManager.sendMessage(selectedMids, templateId, messageContent, new ShareLinkCallback(this, callback));
        }
    }
}
