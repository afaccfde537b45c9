/*
 * Base for the decorators: it keeps the wrapped response and forwards getMessage and getContext to
 * it, leaving perform to the subclasses.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.content.Context;

import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.response.PushResponse;

public abstract class BaseResponse implements PushResponse {

    private PushResponse response;

    public BaseResponse(PushResponse response) {
        this.response = response;
    }

    @Override
    public PushMessage getMessage() {
        return response.getMessage();
    }

    @Override
    public Context getContext() {
        return response.getContext();
    }

    /**
     * The wrapped response is tested first because the other two checks go through it.
     */
    protected boolean isInvalid() {
        return response == null || getContext() == null || getMessage() == null;
    }

    protected void callDelegate() {
        response.perform();
    }
}
