/*
 * Deferred step that removes the head-up popup once its slide-out animation ends.
 */
package com.peldatia.android.linedeco.ui.push;

class DismissTask implements Runnable {

    final HideHeadUpTask owner;

    DismissTask(HideHeadUpTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HeadUpPopup.dismiss();
    }
}
