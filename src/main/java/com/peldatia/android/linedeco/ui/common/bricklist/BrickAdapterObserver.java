/*
 * Relays adapter data callbacks to its BrickAdapterView. onChanged lays out new bricks, sets the
 * relayout and notify flags, then requests layout. onInvalidated first resets the view, does not
 * set the relayout flag, and also forces a redraw.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

class BrickAdapterObserver implements BrickDataObserver {

	final BrickAdapterView adapterView;

	BrickAdapterObserver(BrickAdapterView adapterView) {
		this.adapterView = adapterView;
	}

	@Override
	public void onChanged() {
		adapterView.layoutNewBricks();
		adapterView.needsRelayout = true;
		adapterView.pendingNotify = true;
		adapterView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		adapterView.reset();
		adapterView.layoutNewBricks();
		adapterView.pendingNotify = true;
		adapterView.requestLayout();
		adapterView.invalidate();
	}
}
