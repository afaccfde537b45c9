/*
 * The single confirmation hook that AddedDialog and FirstUseDialog call when confirmed.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

public interface DialogCallback {

    void onConfirm();
}
