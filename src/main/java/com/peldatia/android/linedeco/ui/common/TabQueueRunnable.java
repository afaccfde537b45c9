package com.peldatia.android.linedeco.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Posted by TabHandler.changeTab when the chosen tab's fragment is not built yet: runs once the
 * tab host is on screen and hands the remaining tags to that fragment.
 */
class TabQueueRunnable implements Runnable {
    final FragmentManager fragmentManager;
    final String tag;
    final TabTagQueue tabQueue;

    TabQueueRunnable(FragmentManager fragmentManager, String tag, TabTagQueue tabQueue) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.tabQueue = tabQueue;
    }

    @Override
    public void run() {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof TabTagQueueHolder) {
            ((TabTagQueueHolder) fragment).setTabTagQueue(tabQueue);
        }
    }
}
