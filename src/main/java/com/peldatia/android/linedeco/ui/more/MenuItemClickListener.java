/*
 * Turns a tap on a menu row into a MenuType, hands it to the owning MoreFragment, and then clears
 * that row's checked state.
 */
package com.peldatia.android.linedeco.ui.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.OnItemClickListener;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;

/**
 * 입력된 아이템에 대한 대응을 정함
 */
class MenuItemClickListener implements OnItemClickListener {
    final MoreFragment owner;

    MenuItemClickListener(final MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position) {
        ItemSpec item = owner.adapter.getItem(position);
        // The item's getLength value is used as the MenuType ordinal, e.g. 4 gives DOWNLOADS; a
        // value outside 0 to 20 makes fromOrdinal throw ArrayIndexOutOfBoundsException.
        owner.onMenuItemClick(MenuType.fromOrdinal(item.getLength()));
        owner.setItemChecked(item, position, false);
        return false;
    }
}
