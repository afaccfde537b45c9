/*
 * Fragment that shares a deco as a link message to the selected friends through ShareLinkLoader,
 * which creates and shows loadingDialog; dismissLoading closes the dialog when the send ends. No
 * friend is preselected or disabled, and the share button is enabled once the selection is larger
 * than the disabled count.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LineShareSendFragment extends LineShareFragment<BaseDeco> {

    private ShareRequest<BaseDeco> shareLoader = new ShareLinkLoader(this);
    /**
     * Package-private so that ShareLinkLoader can create the dialog and ShareLinkCallback, through
     * dismissLoading, can close it; it is null until the first load.
     */
    LoadingDialog loadingDialog;

    @Override
    public ShareRequest<BaseDeco> getShareRequest() {
        return shareLoader;
    }

    @Override
    protected void updateShareButton(View shareButton, View counterView, Set<String> selectedMids, Set<String> disabledMids) {
        int selectedNums = selectedMids.size() - disabledMids.size();

        shareButton.setEnabled(selectedNums > 0);
    }

    final void dismissLoading() {
        // Does nothing until a load has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.string.android_lineshare_friends_list_action_bar_title;
    }

    @Override
    protected int getShareButtonTextRes() {
        return R.string.android_lineshare_friends_list_share_button;
    }

    @Override
    protected Set<String> getPreselectedMids(BaseDeco deco) {
        return new HashSet<>();
    }

    @Override
    protected Set<String> getDisabledMids(BaseDeco deco) {
        return new HashSet<>();
    }

    @Override
    protected void sendEventInvite(BaseEvent event, List<String> selectedMids, ShareResultListener listener) {

    }
}
