package com.peldatia.android.mplatformpushlib.response.activity;

import android.app.Activity;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

/**
 * The app's side of the push popup: the ids in its layout (PushConfig's dialog theme) and the binding of a
 * message's text.
 */
public interface DialogLayoutProvider {
    int getImageViewId();

    int getOkButtonId();

    int getCancelButtonId();

    void show(Activity activity, PushMessage message);
}
