/*
 * Plain holder that adds nothing to BaseHolder's binding and click handling.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.view.View;

/**
 * 기본 Item View Holder
 *
 */
public class SimpleHolder extends BaseHolder {

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
