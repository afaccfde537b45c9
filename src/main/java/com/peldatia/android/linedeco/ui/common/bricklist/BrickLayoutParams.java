/*
 * Layout params that add a view type to each brick view. ViewRecycler pools views by this type; it
 * defaults to 0, and negative types are never pooled.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.view.ViewGroup;

public class BrickLayoutParams extends ViewGroup.LayoutParams {

    private int viewType = 0;

    public BrickLayoutParams(int width, int height) {
        super(width, height);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
