/*
 * Turns a tap on a settings row into a menu action. It reads the row's spec from the fragment's
 * adapter, converts its getLength value to a SettingMenuItem and passes it to handleMenuAction.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.OnItemClickListener;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;

class ItemClickListener implements OnItemClickListener {
    final SettingFragment fragment;

    ItemClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position) {
        ItemSpec spec = fragment.adapter.getItem(position);
        if (spec != null) {
            SettingMenuItem menu = SettingMenuItem.fromOrdinal(spec.getLength());
            fragment.handleMenuAction(menu);
        }
        // Returns false in every case, including after an action has run.
        return false;
    }
}
