/*
 * Spaces the cells of a two-column collection grid: each cell gets half the margin on the side
 * facing its neighbour, and the cells of the first row get a full margin below them.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;

class CollectionItemDecoration extends RecyclerView.ItemDecoration {

    final CollectionViewHolder holder;

    CollectionItemDecoration(CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int offset = (int)view.getContext().getResources().getDimension(R.dimen.home_integration_item_margin);

        int i = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 form the first row and only they get the bottom margin; position 3,
        // for example, gets none.
        int boffset = !isInLaterRow(view, parent) ? offset : 0;
        // Even positions are taken as the left column, which matches the two-span
        // GridLayoutManager set by CollectionViewHolder.
        if(i % 2 == 0) {
            outRect.set(0, 0, offset / 2, boffset);
        } else {
            outRect.set(offset / 2, 0, 0, boffset);
        }

    }

    private boolean isInLaterRow(View view, RecyclerView parent) {
        return 2 <= parent.getChildAdapterPosition(view);
    }

}
