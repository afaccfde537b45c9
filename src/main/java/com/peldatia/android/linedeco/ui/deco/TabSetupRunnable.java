/*
 * Calls the given fragment's refresh when the tab host runs this posted task.
 */
package com.peldatia.android.linedeco.ui.deco;

class TabSetupRunnable implements Runnable {
    final HeaderTabFragment fragment;

    TabSetupRunnable(HeaderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
