/*
 * Builds the response chain for a push message. A BasicResponse is wrapped according to the
 * ResponseType taken from the message's notiType, then wrapped again in a BadgeResponse when the
 * message has a badge count. Returns null when the context or message is null or the type is
 * unknown, so callers must check the result before calling perform.
 */
package com.peldatia.android.mplatformpushlib.response;

import android.content.Context;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.response.decorator.BadgeResponse;
import com.peldatia.android.mplatformpushlib.response.decorator.DialogResponse;
import com.peldatia.android.mplatformpushlib.response.decorator.NotificationResponse;

public class ResponseFactory {

    public static final String TAG = ResponseFactory.class.getSimpleName();

    public static PushResponse create(Context context, PushMessage message) {
        PushResponse rt = null;
        if (context == null || message == null) {
            Log.d(TAG, "!!! Response Build Err : parameter == null");
        } else {
            ResponseType type = ResponseType.fromMessage(message);
            if (type == null) {
                Log.d(TAG, "!!! Response Build Err : Unknown ResponseType");
            } else {
                rt = new BasicResponse(context, message);
                // Each decorator runs its delegate first, so for NOTIFICATION_AND_DIALOG_TYPE the
                // notification is posted before the dialog starts.
                switch (type) {
                    case NOTIFICATION_TYPE:
                        rt = new NotificationResponse(rt);
                        break;
                    case BADGE_ONLY_TYPE:
                        rt = new BadgeResponse(rt);
                        break;
                    case DIALOG_TYPE:
                        rt = new DialogResponse(rt);
                        break;
                    case NOTIFICATION_AND_DIALOG_TYPE:
                        rt = new NotificationResponse(rt);
                        rt = new DialogResponse(rt);
                        break;
                }
                // For example, type "message" with badge 3 gives BadgeResponse over
                // NotificationResponse over BasicResponse; a negative badge adds nothing, and
                // BADGE_ONLY_TYPE is excluded because it already has its badge step.
                if (type != ResponseType.BADGE_ONLY_TYPE && message.getBadge() >= 0) {
                    rt = new BadgeResponse(rt);
                }
            }
        }
        return rt;
    }

}
