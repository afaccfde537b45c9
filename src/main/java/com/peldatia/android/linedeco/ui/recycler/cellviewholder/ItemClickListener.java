package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * Callback for a tap on one cell inside a nested view, giving the tapped view, the cell and its
 * index.
 */
public interface ItemClickListener {
    void onItemClick(View targetView, BaseCell cell, int itemPosition);
}
