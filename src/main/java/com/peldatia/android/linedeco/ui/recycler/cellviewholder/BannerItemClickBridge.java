package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.view.View;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemHolder;
import com.peldatia.android.linedeco.ui.recycler.viewtype.ViewType;

/**
 * Turns a banner tap into a click on the holder's listener, pushing the tapped cell to the front of the
 * holder's click info.
 */
class BannerItemClickBridge implements ItemClickListener {
    final SmoothPagerViewHolder holder;
    BannerItemClickBridge(SmoothPagerViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onItemClick(View targetView, BaseCell cell, int itemPosition) {
        DecoItemList info = holder.getClickInfo();
        // Reuses the view type of the first entry, so the click info must already hold one.
        ViewType vt = info.first().getViewType();
        // itemPosition is the cell's index in the list, not the pager page number.
        info.push(new ItemHolder(DecoType.HOME, vt, cell, info.firstPosition(), itemPosition));
        holder.getClickListener().onItemClick(info);
    }
}
