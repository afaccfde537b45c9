/*
 * Defers a call to the fragment's checkLoginAndApply with a stored path, so
 * FirstLoginToast.runIfActive can run it later.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

class ApplyAfterLoginRunnable implements Runnable {

    final ApplyThemeWallpapersFragment owner;
    final String value;

    ApplyAfterLoginRunnable(ApplyThemeWallpapersFragment owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.checkLoginAndApply(value);
    }
}
