package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Receives the start, end and clear events of app-list filtering.
 */
public interface AppFilterListener {
    void onFilterStart();
    void onFilterEnd();
    void onFilterClear();
}
