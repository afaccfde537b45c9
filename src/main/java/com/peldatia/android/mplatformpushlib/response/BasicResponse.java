/*
 * Innermost link of the response chain that ResponseFactory builds; it only holds the context and
 * message that the decorators read.
 */
package com.peldatia.android.mplatformpushlib.response;

import android.content.Context;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

public class BasicResponse implements PushResponse {

    private Context context;
    private PushMessage message;

    public static final String TAG = BasicResponse.class.getSimpleName();

    public BasicResponse(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Empty, so the chain of delegate calls ends here.
     */
    @Override
    public void perform() {

    }

    @Override
    public PushMessage getMessage() {
        return this.message;
    }

    @Override
    public Context getContext() {
        return context;
    }

}
