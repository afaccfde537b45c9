package com.peldatia.android.linedeco.share;

import com.peldatia.android.linedeco.event.EventCode;

/**
 * Where a share belt stands, with the event logged when it is used.
 */
public enum ShareBeltType {
    WALLPAPER_END(EventCode.WALLPAPER_END_SHARE),
    PACK_END(EventCode.PACK_END_SHARE),
    ICON_END(EventCode.ICON_END_SHARE),
    WIDGET_END(EventCode.WIDGET_END_SHARE),
    TOP_BELT(EventCode.COLLECTION_END_SHARE_BY_TOP_BELT),
    BOTTOM_BELT(EventCode.COLLECTION_END_SHARE_BY_BOTTOM_BELT);

    private final EventCode eventCode;

    ShareBeltType(EventCode eventCode) {
        this.eventCode = eventCode;
    }

    public EventCode getEventCode() {
        return eventCode;
    }
}
