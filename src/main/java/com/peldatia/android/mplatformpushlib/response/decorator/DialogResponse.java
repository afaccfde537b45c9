/*
 * Decorator that, after the wrapped response runs, starts DialogActivity with an intent built from
 * the message, but only when PushPrefs reports dialogs turned on. An invalid chain is skipped, and
 * any Throwable from the delegate or from starting the activity goes to
 * PushDispatcher.notifyError.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.content.Intent;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.response.PushResponse;
import com.peldatia.android.mplatformpushlib.response.activity.DialogActivity;
import com.peldatia.android.mplatformpushlib.core.PushDispatcher;

public class DialogResponse extends BaseResponse {

    public static final String TAG = DialogResponse.class.getSimpleName();

    public DialogResponse(PushResponse response) {
        super(response);
    }

    @Override
    public void perform() {
        if (isInvalid()) {
            return;
        }

        try {
            callDelegate();
            showDialog();
        }
        catch (Throwable t) {
            PushDispatcher.notifyError(t, null);
        }
    }

    private void showDialog() {
        if (PushPrefs.isDialogOn(getContext())) {
            Intent intent = DialogActivity.createIntent(getContext(), getMessage());
            getContext().startActivity(intent);
        }
    }

}
