/*
 * Shows a ListFooterStateView for the ViewState in a DataSpec, and sends taps on it through
 * ContentClickListener.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.recycler.spec.common.DataSpec;

/**
 * 상태 뷰를 표시하는 Item View Holder
 *
 */
public class ContentHolder extends BaseHolder {

    ListFooterStateView pagerHelper = null;

    public ContentHolder(View itemView) {
        super(itemView);
        // Locked so that the inherited ItemClickListener ignores taps, and ContentClickListener
        // handles them instead.
        setLocked(true);
        pagerHelper = ListFooterStateView.create(itemView.getContext());
        // The state view is attached only when the item root is a LinearLayout.
        if (itemView instanceof LinearLayout) {
            pagerHelper.setRootView((LinearLayout) itemView);
        }
    }

    @Override
    public void bind(Object data) {
        bindContent((DataSpec) data);
    }

    public void bindContent(DataSpec c) {
        super.bind(c);
        ContentClickListener clickListener = new ContentClickListener(this);
        pagerHelper.setClickListener(clickListener);
        pagerHelper.setState(c.getData());
    }
}
