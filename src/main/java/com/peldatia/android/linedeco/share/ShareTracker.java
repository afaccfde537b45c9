/*
 * Logs a share as the app's own typed event when ShareIntentFactory.SHARE_EVENTS knows the
 * package, and otherwise hands the raw package name to the tracker. Clipboard copies get an event
 * of their own.
 */
package com.peldatia.android.linedeco.share;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

/**
 * Logs which app an item was shared to.
 */
public class ShareTracker {

    public static void recordShare(String packageName) {
        EventCode code = ShareIntentFactory.SHARE_EVENTS.get(packageName);
        if (code != null) {
            FlurryTracker.logTypedEvent(code);
        } else {
            FlurryTracker.trackSharePackage(packageName);
        }
    }

    public static void recordClipboard() {
        FlurryTracker.logTypedEvent(EventCode.SHARE_BY_CLIPBOARD);
    }
}
