/*
 * Span-size rule for IconListFragment's grid: for each adapter position it decides how many of the
 * grid's columns the item covers.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.support.v7.widget.GridLayoutManager;

import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

class IconSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final IconListFragment fragment;

    IconSpanSizeLookup(IconListFragment fragment) {
        this.fragment = fragment;
    }

    /** Items in fill mode take up the whole row, all others a single cell. */
    @Override public int getSpanSize(int position) {
        // Reads the item from the fragment's adapter, so onViewCreated must have set the adapter;
        // in the 3-column grid a fill item gets a span of 3.
        if (fragment.adapter.getItem(position) instanceof ItemSpec) {
            ItemSpec item = (ItemSpec)fragment.adapter.getItem(position);

            return (item.getSizeMode() == SizeMode.Fill) ? fragment.layoutManager.getSpanCount() : 1;
        }

        return 1;
    }
}
