/*
 * Holds the position, column index, span count and pixel bounds of one laid-out item; the getters
 * read edges and sizes from the Rect.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.graphics.Rect;

public class ItemBounds {

	private int position;
	private Rect bounds;
	private int columnIndex;
	private int spanCount;

	/**
	 * The Rect is stored, not copied, so later changes to the caller's Rect show through every
	 * getter.
	 */
	public ItemBounds(Rect bounds, int columnIndex, int position, int spanCount) {
		this.bounds = bounds;
		this.columnIndex = columnIndex;
		this.position = position;
		this.spanCount = spanCount;
	}

	public Rect getBounds() {
		return bounds;
	}

	public int getBottom() {
		return bounds.bottom;
	}

	public int getHeight() {
		return bounds.height();
	}

	public int getLeft() {
		return bounds.left;
	}

	public int getRight() {
		return bounds.right;
	}

	public int getTop() {
		return bounds.top;
	}

	public int getWidth() {
		return bounds.width();
	}

	public int getSpanCount() {
		return spanCount;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public int getPosition() {
		return position;
	}
}
