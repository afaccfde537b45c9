package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

/**
 * ViewPager 내부에 HListView가 한쪽방향으로 끝까지 스크롤 된 상태에서 한번 더 그 방향으로 당겼을 경우 ViewPager Page 변경
 */
public class ChildScrollableViewPager extends ViewPager {
	/**
	 * Set by the first pull against an HListView edge and cleared when the pull turns the other
	 * way. One flag serves both edges.
	 */
	private boolean edgeReached = false;

	public ChildScrollableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildScrollableViewPager(Context context) {
		this(context, null);
	}

	private boolean isAtStart(HListView hListView) {
		// getChildAt(0) is the first visible child, so a list with no children yields null here.
		return hListView.getFirstVisiblePosition() == 0
				&& (hListView.getChildCount() == 0 || hListView.getChildAt(0).getLeft() >= 0);
	}

	private boolean isAtEnd(HListView hListView) {
		int itemCount = hListView.getAdapter().getCount();
		// Children cover only visible items, so the child index is the position minus the first
		// visible position.
		View lastVisibleView = hListView.getChildAt(hListView.getLastVisiblePosition() - hListView.getFirstVisiblePosition());
		// The last child is compared against the list's own width, in the list's coordinates.
		return hListView.getLastVisiblePosition() == itemCount - 1
				&& (lastVisibleView == null || lastVisibleView.getRight() <= hListView.getWidth());
	}

	/**
	 * A dx of 0 counts as both directions.
	 */
	private boolean isPositiveDirection(int dx) {
		return dx >= 0;
	}

	private boolean isNegativeDirection(int dx) {
		return dx <= 0;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The HListView check runs first, so the edge-pull rule decides before the nested
		// ViewPager check and the default check.
		return canScrollHListView(v, checkV, dx, x, y)
				|| canScrollViewPager(v, checkV, dx, x, y)
				|| super.canScroll(v, checkV, dx, x, y);
	}

	private boolean canScrollHListView(View v, boolean checkV, int dx, int x, int y) {
		if(v instanceof HListView) {
			HListView hListView = (HListView)v;
			boolean atStart = isAtStart(hListView);
			boolean atEnd = isAtEnd(hListView);

			// A list that fits entirely on screen hands every pull to this pager.
			if(atStart && atEnd) {
				return false;
			} else if(atStart) {
				// At the edge, the first pull stays with HListView;
				// 	the next pull in the same direction goes to ViewPager.
				if(isPositiveDirection(dx)) {
					if (!edgeReached) {
						edgeReached = true;
						// let HListView keep this pull
						return true;
					} else {
						// pulled again at the edge: let ViewPager change the page
						return false;
					}
				} else {
					edgeReached = false;
				}
			} else if(atEnd) {
				if(isNegativeDirection(dx)) {
					if (!edgeReached) {
						edgeReached = true;
						// let HListView keep this pull
						return true;
					} else {
						// pulled again at the edge: let ViewPager change the page
						return false;
					}
				} else {
					edgeReached = false;
				}
			}

			// Away from both edges, or when pulled back from an edge, the list keeps the drag.
			return true;
		}

		return false;
	}

	private boolean canScrollViewPager(View v, boolean checkV, int dx, int x, int y) {
		if(v != this && v instanceof ViewPager) {
			ViewPager viewPagerChild = (ViewPager)v;
			int indexOfCurrentPage = viewPagerChild.getCurrentItem();

			// A nested ViewPager keeps the drag unless it is on its last page with dx < 0 or on
			// its first page with dx > 0.
			if(!(indexOfCurrentPage == viewPagerChild.getAdapter().getCount() - 1 && dx < 0)
					&& !(indexOfCurrentPage == 0 && dx > 0)) {
				return true;
			}
		}
		return false;
	}
}
