/*
 * Reacts to check changes on rows of the icon list, either opening the app chooser or refreshing
 * the done button.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class IconCheckListener implements ItemCheckListener {

    final ApplyThemeIconsFragment fragment;

    IconCheckListener(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemCheckChanged(View view, int position, boolean checked, BaseIcon baseIcon, boolean loadsuccess) {

    // An unchecked row whose icon loaded opens the app chooser for that row; checking a row, or
    // any change after a failed load, refreshes the done button count and logs a check event.
    if(loadsuccess && !checked){
        fragment.selectedView = view;
        fragment.openIconChooser(baseIcon, position);
        }
        else {
            fragment.updateDoneButton();
            FlurryTracker.logTypedEvent(EventCode.DETAIL_PACK_ICON_CHECK);
        }
    }
}
