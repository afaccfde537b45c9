/*
 * Decorator that, after the wrapped response runs, broadcasts the message's badge count with the
 * BADGE_COUNT_UPDATE action and the package and class names set in PushConfig. Nothing is sent if
 * either name is null or empty, or if the badge is negative.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.content.Intent;

import com.peldatia.android.mplatformpushlib.core.PushConfig;
import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.response.PushResponse;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

public class BadgeResponse extends BaseResponse {

    public static final String TAG = BadgeResponse.class.getSimpleName();

    public BadgeResponse(PushResponse response) {
        super(response);
    }

    @Override
    public void perform() {
        // A missing wrapped response, context or message skips both the delegate and the badge.
        if (isInvalid()) {
            return;
        }

        // A failure in the delegate also skips the badge, because both steps share this try; the
        // error goes to notifyError instead of the caller.
        try {
            callDelegate();
            showBadge();
        } catch (Throwable t) {
            PushDispatcher.notifyError(t, null);
        }
    }

    private void showBadge() {
        if (!StringUtil.isNullOrEmpty(PushConfig.getBadgePackageName()) && !StringUtil.isNullOrEmpty(PushConfig.getBadgeClassName())) {
            if (getMessage().getBadge() >= 0) {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count_package_name", PushConfig.getBadgePackageName());
                intent.putExtra("badge_count_class_name", PushConfig.getBadgeClassName());
                intent.putExtra("badge_count", getMessage().getBadge());
                getContext().sendBroadcast(intent);
            }
        }
    }
}
