/*
 * Runs the background-app kill on the thread started by StaticWidgetRenderer.cleanup, so the
 * widget's animation proceeds while memory is being freed.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

class CleanupRunnable implements Runnable {
    final StaticWidgetRenderer owner;

    CleanupRunnable(StaticWidgetRenderer owner) {
        this.owner = owner;
         
    }
    @Override
    public void run() {
    	TaskManager.getInstance().killBackgroundApps(LineDecoApplication.getAppContext());
    }
}
