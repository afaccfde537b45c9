/*
 * Long-press callback that receives the pressed child view and its layout position.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener {

    public void onItemLongClick(RecyclerView recyclerView, View childView, int position);
}
