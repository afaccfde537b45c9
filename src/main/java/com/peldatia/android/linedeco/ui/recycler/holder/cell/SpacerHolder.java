/*
 * Holder for FillSpec items; its item view is disabled when the holder is created, so the row does
 * not act as a selectable item.
 */
package com.peldatia.android.linedeco.ui.recycler.holder.cell;

import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillSpec;

/**
 * 선택되지 않는 Item View Holder
 *
 */
public class SpacerHolder extends BaseHolder<FillSpec> {

    public SpacerHolder(View itemView) {
        super(itemView);
        itemView.setEnabled(false);
    }
}
