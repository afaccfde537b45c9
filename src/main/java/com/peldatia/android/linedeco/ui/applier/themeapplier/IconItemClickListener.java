/*
 * Opens the app chooser for the tapped row's icon, remembers the row view for the result, and logs
 * an assign event.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;
import android.widget.AdapterView;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.util.logging.AppLog;

class IconItemClickListener implements AdapterView.OnItemClickListener {

    final ApplyThemeIconsFragment fragment;

    IconItemClickListener(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseIcon icon = fragment.adapter.getIcon(position);
        // A position with no icon is only logged, and no chooser opens.
        if (icon != null) {
            fragment.selectedView = view;
            fragment.openIconChooser(icon, position);
            FlurryTracker.logTypedEvent(EventCode.DETAIL_PACK_ICON_ASSIGN);
        } else {
            AppLog.debug(ApplyThemeIconsFragment.TAG, "iconList Out of bounds");
        }
    }
}
