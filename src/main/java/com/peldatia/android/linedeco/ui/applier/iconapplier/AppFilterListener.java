package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Receives the no-match, match and clear events of app-list filtering.
 */
public interface AppFilterListener {
    void onNoMatchFound();
    void onMatchFound();
    void onFilterCleared();
}
