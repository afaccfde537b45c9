/*
 * Draws one-pixel dividers over RecyclerView children, controlled by a bit mask. getItemOffsets
 * reserves one pixel to the right of and below each item, but none for ProfileHolder items.
 * onDrawOver then paints the drawable into those strips once the children are laid out. In grids,
 * no right-hand line is drawn for the last span column.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.profile.ProfileHolder;

public class DecoItemDecoration extends RecyclerView.ItemDecoration {

	private static final String TAG = DecoItemDecoration.class.getSimpleName();

	private Drawable divider = null;
	// Bit 2 draws dividers below items, bit 1 draws dividers to their right.
	private int flags;

	public DecoItemDecoration(int flag, Drawable divider) {
		setFlags(flag);
		this.divider = divider;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Each strip is one pixel high, just below the child's bottom margin. A ProfileHolder gets no
	 * bottom offset, so its strip moves up into the child's own last pixel row.
	 */
	public void drawHorizontal(Canvas c, RecyclerView parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + 1;
			RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
			if (viewHolder instanceof ProfileHolder) {
				top = child.getBottom() - 1;
				bottom = child.getBottom();
			}

			// The extra pixel on the right covers the one-pixel right offset column, so horizontal
			// strips join across it.
			divider.setBounds(child.getLeft(), top, child.getRight() + 1, bottom);
			divider.draw(c);
		}

	}

	public void drawVertical(Canvas c, RecyclerView parent) {

		// The value stays 0 for layout managers that are not grids, which turns off the
		// last-column skip below.
		int spanCount = 0;

		RecyclerView.LayoutManager lm = parent.getLayoutManager();

		if (lm instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
		}

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// No divider after the last column of a grid row.
			if (spanCount > 0) {
				// With a span count of 3, a child at span index 2 gets no line to its right.
				if (((GridLayoutManager.LayoutParams) params).getSpanIndex() == (spanCount - 1))
					continue;
			}

			final int left = child.getRight() + params.rightMargin;
			divider.setBounds(left, child.getTop(), left + 1, child.getBottom());
			divider.draw(c);
		}

	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
		boolean draw = true;
		boolean draw2 = true;
		int bottomValue = 0;
		int rightValue = 0;

		// Bit 2 adds a bottom offset and bit 1 adds a right offset. A flags value of 3 gives
		// outRect (0, 0, 1, 1) for items that are not ProfileHolder items.
		if ((flags & 2) > 0) {
			draw = (viewHolder instanceof ProfileHolder) ? false : true;
			if (draw) {
				bottomValue = 1;
			}
		}

		if ((flags & 1) > 0) {
			draw2 = (viewHolder instanceof ProfileHolder) ? false : true;
			if (draw2) {
				rightValue = 1;
			}
		}

		outRect.set(0, 0, rightValue, bottomValue);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if ((flags & 2) > 0) {
			drawHorizontal(c, parent);

		}
		if ((flags & 1) > 0) {
			drawVertical(c, parent);
		}
	}

}
