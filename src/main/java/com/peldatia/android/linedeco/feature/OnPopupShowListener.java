/*
 * ShowPopupRunnable calls this right after the login popup is shown.
 */
package com.peldatia.android.linedeco.feature;

public interface OnPopupShowListener {

    public void onShow();
}
