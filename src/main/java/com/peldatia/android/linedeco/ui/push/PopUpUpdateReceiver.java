/*
 * Refreshes an already open pop-up in place when an update broadcast arrives, so no second pop-up
 * is opened.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopUpUpdateReceiver extends BroadcastReceiver
{
    final PushPopUpWindowActivity popUpActivity;

    PopUpUpdateReceiver(PushPopUpWindowActivity activity)
    {
        this.popUpActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Ignores updates once the pop-up is finishing or when the new intent lacks a title,
        // content or scheme, so the shown content is never replaced by an incomplete message.
        if (!popUpActivity.isFinishing() && popUpActivity.hasRequiredExtras(intent))
        {
            // Replacing the activity's intent first means a later OK click launches the new
            // scheme, because launchScheme reads getIntent.
            popUpActivity.setIntent(intent);
            popUpActivity.showContent(intent);
        }
    }
}
