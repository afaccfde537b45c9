/*
 * Tap callback that receives the item's layout position. Its return value reports whether the tap
 * was handled.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {

    public boolean onItemClick(RecyclerView recyclerView, View childView, int position);
}
