/*
 * Sets left and right offsets for grid items below the header section and draws a shadow along the
 * top edge of the list. getItemOffsets subtracts the header item count from each adapter position,
 * so column math starts at the first content item. A first-column item gets the full margin on its
 * left and half the item margin on its right, and every other column gets the reverse. onDrawOver
 * paints the shadow over the children once per frame.
 */
package com.peldatia.android.linedeco.ui.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;

class CollectionBridgeDecoration extends RecyclerView.ItemDecoration {

	private final int margin = (int) LineDecoApplication.getDimensionById(R.dimen.collection_bridge_left_right_margin);
	private Drawable shadowDrawable = LineDecoApplication.getAppContext().getResources()
			.getDrawable(R.drawable.img_shadow_1);
	final CollectionFragment homeFragment;

	CollectionBridgeDecoration(CollectionFragment fragment) {
		homeFragment = fragment; 
	}
	
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(canvas, parent, state);
		// The bounds are fixed at y = 0 and the full parent width, so the shadow stays at the top
		// of the list however far it is scrolled.
		shadowDrawable.setBounds(0, 0, parent.getWidth(), shadowDrawable.getIntrinsicHeight());
		shadowDrawable.draw(canvas);
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int halfMargin = (int) view.getContext().getResources().getDimension(R.dimen.home_integration_item_margin) / 2;
        // Example: with one header and a span count of 2, adapter position 3 becomes content
        // position 2, and 2 % 2 == 0 puts it in the left column.
        int position = parent.getChildAdapterPosition(view) - homeFragment.adapter.getCount(SectionType.Header);
        
		// Header items have a negative position and keep the offsets the superclass set.
		if(position < 0)
			return;
		
		boolean leftSpan = (position % DecoRecyclerView.getSpanCount(parent) == 0);
		if (leftSpan) {
			outRect.set(margin, 0, halfMargin, 0);
		} else {
			outRect.set(halfMargin, 0, margin, 0);
		}
	}

}
