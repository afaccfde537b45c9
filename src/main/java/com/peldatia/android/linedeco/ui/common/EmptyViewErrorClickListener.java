/*
 * Forwards a click to the retryListener of the BrickListStateView it was built with, as the
 * error-button callback.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

class EmptyViewErrorClickListener implements View.OnClickListener {

    final BrickListStateView outer;

    EmptyViewErrorClickListener(BrickListStateView stateView) {
        this.outer = stateView;
    }

    @Override
    public void onClick(View v) {
        outer.retryListener.onEmptyViewErrorButtonClick(v);
    }
}
