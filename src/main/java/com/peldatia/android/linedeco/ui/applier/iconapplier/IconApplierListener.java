/*
 * Callbacks for the overall result, each position's update outcome, and completion.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

public interface IconApplierListener {

    void onResult(boolean applying);

    void onIconUpdated(int position, boolean result);

    void onFinished();
}
