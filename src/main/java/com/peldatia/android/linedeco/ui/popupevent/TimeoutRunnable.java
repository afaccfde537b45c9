/*
 * Posted by PopupEventChromeClient after 20 seconds to report a load timeout through onTimeout.
 */
package com.peldatia.android.linedeco.ui.popupevent;

class TimeoutRunnable implements Runnable {

    final PopupEventChromeClient chromeClient;

    TimeoutRunnable(PopupEventChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
        chromeClient.onTimeout();
    }

}
