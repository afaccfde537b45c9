/*
 * Fragment for choosing friends for a deco. Its share request returns the current selection
 * instead of sending anything, no friend is preselected or disabled, and the share button is
 * enabled once more mids are selected than disabled.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LineFriendsSelectFragment extends LineShareFragment<BaseDeco> {

    private ShareRequest<BaseDeco> loader = new FriendsListLoader(this);

    @Override
    public ShareRequest<BaseDeco> getShareRequest() {
        return loader;
    }

    @Override
    protected void updateShareButton(View shareButton, View counterView, Set<String> selectedMids, Set<String> disabledMids) {
        // With the empty disabled set that getDisabledMids gives here, this is the selection size;
        // for example, 2 selected and 0 disabled enables the button.
        int selectedNums = selectedMids.size() - disabledMids.size();

        shareButton.setEnabled(selectedNums > 0);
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
        // A new empty set is returned on each call, so a caller that adds to it does not affect
        // later calls.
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
