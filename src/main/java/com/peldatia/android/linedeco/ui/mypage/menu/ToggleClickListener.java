/*
 * Reacts to switch taps in the settings list. It resolves the tapped row to a SettingMenuItem
 * through its getLength ordinal and, when the tapped view is the toggle button, passes the
 * switch's checked state to the matching fragment setter.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;

class ToggleClickListener implements ItemListListener {
    final SettingFragment fragment;

    ToggleClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DecoItemList item) {
        int index = item.firstPosition();
        // Bounds-checks the reported position against the adapter before reading the row.
        if (index < fragment.adapter.getItemCount()) {
            ItemSpec list = fragment.adapter.getItem(index);
            if (list != null) {
                SettingMenuItem menu = SettingMenuItem.fromOrdinal(list.getLength());
                View toggle = item.firstView();
                // Only a view with the toggle_button id is treated as a switch. Taps on other
                // views, and switch rows other than the three menus below, are ignored.
                if (toggle != null && toggle.getId() == R.id.toggle_button) {
                    SwitchCompat sc = (SwitchCompat) toggle;
                    if (menu == SettingMenuItem.Notification) {
                        fragment.setNotificationEnabled(sc.isChecked());
                    } else if (menu == SettingMenuItem.NotificationPopup) {
                        fragment.setNotificationPopupEnabled(sc.isChecked());
                    } else if(menu == SettingMenuItem.Saicraft){
                        fragment.setSaicraftEnabled(sc.isChecked());
                    }
                }
            }
        }
    }
}
