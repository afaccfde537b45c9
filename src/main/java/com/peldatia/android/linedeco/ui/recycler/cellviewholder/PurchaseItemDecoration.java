/*
 * Adds horizontal margins to a purchase strip: the first item gets the group margin on its left,
 * later items get the item margin on their left, and the last one also gets the group margin on
 * its right.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;

class PurchaseItemDecoration extends RecyclerView.ItemDecoration {

    final PurchaseCollectionViewHolder holder;
    /**
     * Both margins are resolved once, from the application context, when the decoration is built.
     */
    private final int groupLeftMargin = (int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.home_purchase_group_left_margin);
    private final int itemLeftMargin = (int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.home_purchase_item_left_margin);

    PurchaseItemDecoration(PurchaseCollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Stays -1 when no adapter exists, and the decrement below makes it -2, so no position
        // counts as last.
        int count = -1;
        if(holder.adapter != null) {
            count = holder.adapter.getItemCount();
        }
        if(position == 0) {
            outRect.set(groupLeftMargin, 0, 0, 0);
        } else if(position == --count) {
            outRect.set(itemLeftMargin, 0, groupLeftMargin, 0);
        } else {
            outRect.set(itemLeftMargin, 0, 0, 0);
        }
    }
}
