/*
 * Runnable that calls inflateShareButton on the given BaseActionBarActivity whenever it is run.
 */
package com.peldatia.android.linedeco.ui.deco;

class DelayedUpdateRunnable implements Runnable {

    final BaseActionBarActivity owner;

    DelayedUpdateRunnable(BaseActionBarActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.inflateShareButton();
    }

}
