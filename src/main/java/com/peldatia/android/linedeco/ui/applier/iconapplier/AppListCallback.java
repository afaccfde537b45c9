package com.peldatia.android.linedeco.ui.applier.iconapplier;

public interface AppListCallback {
    /**
     * Reports the list's mode after an update and whether the update was a filter refresh.
     */
    void onListUpdated(int mode, boolean filtered);
}
