/*
 * A row disabled at construction whose binding changes nothing; bind still casts its data to
 * WrapSpec, so any other type throws ClassCastException.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;

public class PlaceholderHolder extends BaseHolder {
    @Override
    public void bind(Object data) {
        bindCell((WrapSpec) data);
    }

    public PlaceholderHolder(View itemView) {
        super(itemView);
        itemView.setEnabled(false);
    }

    public void bindCell(WrapSpec cell) {
        // nothing to bind
    }

}
