/*
 * Pager adapter whose pages are built by each item's own PreviewViewFactory, always from a fresh
 * view.
 */
package com.peldatia.android.linedeco.ui.preview.pager;

import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.deco.PagerItemAdapter;

public class PreviewAdapter extends PagerItemAdapter<PreviewViewFactory> {
    @Override
    public View createView(ViewGroup container, int position) {
        return getItem(position).getView(position, null, container);
    }
}
