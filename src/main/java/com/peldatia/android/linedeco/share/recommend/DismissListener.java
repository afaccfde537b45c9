/*
 * Callback that the manager calls on each registered listener after a share is launched from the
 * popup.
 */
package com.peldatia.android.linedeco.share.recommend;

public interface DismissListener {
    void onDismissed();
}
