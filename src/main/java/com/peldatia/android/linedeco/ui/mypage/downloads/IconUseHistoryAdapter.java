/*
 * List adapter for the icon-use history that adds handling for the icon button on each row. A tap
 * is logged as an analytics event. It then either applies the row's icon through the fragment or,
 * when the mapped app is not installed, shows a dialog saying so.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.Context;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

import java.util.ArrayList;

class IconUseHistoryAdapter extends UsedIconAdapter {

    final IconUseHistoryFragment fragment;

    IconUseHistoryAdapter(IconUseHistoryFragment fragment, Context context, ArrayList<ItemIconInfoMappedApp> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public void onIconButtonClicked(int position) {
        // Positions past the end of iconItems are ignored, for example a click that arrives after
        // resetState has emptied the list.
        if (fragment.iconItems.size() > position) {
            FlurryTracker.logTypedEvent(EventCode.MENU_ICONUSE_ADD);
            if (!fragment.iconItems.get(position).getMappingAppItem().isInstalled()) {
                (new NotInstalledAppDialog(this, fragment.getActivity(), fragment.getString(R.string.android_my_deco_not_installed_app), fragment.getString(R.string.android_my_deco_install_app_again))).show();
            } else {
                fragment.applyIcon(fragment.iconItems.get(position));
            }
        }
    }
}
