/*
 * Forwards a tap on one banner page to the adapter's item click listener, passing the tapped view,
 * the cell and the real cell index captured when the page was built.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final BaseCell cell;
    final int position;
    BannerItemClickListener(BannerPagerAdapter adapter, BaseCell cell, int position) {
        this.adapter = adapter;
        this.cell = cell;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at tap time, not when this object was created.
        adapter.itemClickListener.onItemClick(v, cell, position);
    }
}
