/*
 * Adapter whose data requests go back to the owning fragment: while no page has loaded it first
 * shows the loading state, and each request asks for page pageCount + 1 through the fragment's
 * setScrollY.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

class AutoLoadTabItemAdapter extends TabItemBrickCardAdapter {

    final BaseTabItemFragment fragment;

    AutoLoadTabItemAdapter(final BaseTabItemFragment fragment, DecoType decoType) {
        super(decoType);
        this.fragment = fragment;
    }

    @Override
    public void requestData() {
        if (fragment.pageCount == 0) {
            fragment.showLoading();
        }

        fragment.setScrollY(fragment.pageCount + 1);
    }
}
