/*
 * Contract shared by BasicResponse and the decorators that wrap it.
 */
package com.peldatia.android.mplatformpushlib.response;

import android.content.Context;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

public interface PushResponse {

    void perform();
    PushMessage getMessage();
    Context getContext();

}
