/*
 * Turns the SDK result of a profile send into LineProfileListener calls and, after success,
 * schedules a follow-up access-token check.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.util.logging.AppLog;

final class LineProfileSendCallback implements jp.elvivan.android.sdk.b.c_2<String> {
    final LineProfileListener listener;

    LineProfileSendCallback(LineProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(jp.elvivan.android.sdk.b.b_2<String> future) {
        AppLog.debug("LineProfileApplier", "arg0:" + future);
        // Only the SUCCESS and FAILED cases reach the listener; any other value leaves it
        // uncalled.
        switch (future.b()) {
        case SUCCESS:
            listener.onSuccess();
            // The listener is notified first; ProfileImageChangeTask then runs two seconds later
            // on the shared handler.
            LineProfileApplier.handler.postDelayed(new ProfileImageChangeTask(this), 2000L);
            break;
        case FAILED:
            AppLog.debug("LineProfileApplier", "FAILED");
            listener.onFailure();
            break;
        default:
            break;
        }
    }
}
