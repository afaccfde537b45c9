/*
 * A single callback method that takes no arguments and returns nothing.
 */
package com.peldatia.android.linedeco.ui.dialog;

public interface ConfirmCallback {

    void onConfirm();
}
