/*
 * App hook: handleMessage returning true skips default display; onStringReceived gets unrecognised
 * raw payloads.
 */
package com.peldatia.android.mplatformpushlib.core;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

public interface CustomHandler {
    public void onStringReceived(String pushMessageJsonString);

    public boolean handleMessage(PushMessage message);

}
