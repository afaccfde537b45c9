package com.peldatia.android.linedeco.ui.home;

import android.support.v7.widget.GridLayoutManager;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;

import java.io.Serializable;

/**
 * Header cells and anything that is neither a cell nor a WrapSpec take the full layoutManager.getSpanCount()
 * width; normal cells and WrapSpec take 1.
 */
class CollectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CollectionFragment fragment;

    CollectionSpanSizeLookup(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Calls adapter and layoutManager on the fragment, so it works only after setupViews.
        Serializable item = fragment.adapter.getItem(position);
        return (item instanceof BaseCell ? (((BaseCell) item).isHeaderItem() ? fragment.layoutManager.getSpanCount() : 1) : (item instanceof WrapSpec ? 1 : fragment.layoutManager.getSpanCount()));
    }
}
