/*
 * Handles an icon loaded for the detail activity: a null icon or one whose sequence number is 0
 * puts the loading view into an item-missing error, otherwise the icon is stored on the activity
 * and the shortcut chooser is opened for it.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.Callback;
import com.peldatia.android.linedeco.util.ActivityHelper;

class IconLoadCallback implements Callback<BaseIcon> {

    private final IconDetailActivity activity;

    IconLoadCallback(IconDetailActivity activity) { this.activity = activity; }

    @Override
    public void onResult(BaseIcon data) {
        if ( data == null || data.getIconSeq()==0 ) {
            activity.loadingStateView.setErrorState(EmptyViewState.ERROR,ErrorType.ITEM_DOES_NOT_EXISTS);
        } else {
            activity.icon = data;
            ActivityHelper.showShortcutChooser(activity, data, 1);
        }
    }
}
