package com.peldatia.android.mplatformpushlib.core;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

public interface PushListener {
    public void onPushReceived(PushMessage pushMessage);

    public void onEvent(String eventKey, String type, boolean isPush);

    /**
     * The string may be null.
     */
    public void onError(Throwable e, String s);

    /**
     * Called from dispatch before the push-on preference is checked.
     */
    public void onPushOpened(PushMessage pushMessage);
}
