/*
 * Runnable that reports whether any icon was applied, reading the flag when it runs, not when it
 * is built.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class NotifyStateRunnable implements Runnable {

    final IconApplier applier;

    NotifyStateRunnable(IconApplier applier) {
        this.applier = applier;
    }

    @Override
    public void run() {
        applier.listener.onResult(applier.anyIconApplied);
    }
}
