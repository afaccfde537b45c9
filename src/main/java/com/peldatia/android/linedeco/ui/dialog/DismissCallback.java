/*
 * UpdateRequiredDialog calls this, when set, at the start of each dismiss call.
 */
package com.peldatia.android.linedeco.ui.dialog;

public interface DismissCallback {
    void onDismissed();
}
