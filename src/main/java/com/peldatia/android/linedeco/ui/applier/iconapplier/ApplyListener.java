package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Main-thread events from ApplyIconsThread: cancellation, per-item outcome and final result.
 */
public interface ApplyListener {
    void onFinished();

    void onIconUpdated(int index, boolean vertify);

    void onResult(boolean allDone);
}
