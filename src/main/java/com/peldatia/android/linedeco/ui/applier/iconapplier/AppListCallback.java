package com.peldatia.android.linedeco.ui.applier.iconapplier;

public interface AppListCallback {
    /**
     * Reports a changed item by its type and its new selection state.
     */
    void onItemChanged(int type, boolean selected);
}
