package com.peldatia.android.linedeco.ui.dialog;

/**
 * Callback that InviteResultRunnable runs when its cancel button is tapped, before it dismisses.
 */
public interface CancelCallback {
    void onCancel();
}
