package com.peldatia.android.linedeco.ui.recycler.holder.cell;

import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillMarker;

/**
 * 기본 Item View Holder
 *
 */
public class MarkerHolder extends BaseHolder<FillMarker> {

    /**
     * Typed on FillMarker and adds nothing else to BaseHolder.
     */
    public MarkerHolder(View itemView) {
        super(itemView);
    }
}
