package com.peldatia.android.mplatformpushlib.response.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

/**
 * Where a tapped push lands: it tells the listener the message was received by the user (dispatch already
 * reported its delivery through onPushOpened when it arrived), then opens the message's scheme,
 * or the app's launcher screen when it has none.
 */
public class SchemeActivity extends Activity {
    private static final String EXTRA_MESSAGE = "push_message";

    public static Intent createIntent(Context context, PushMessage message) {
        return new Intent(context, SchemeActivity.class).putExtra(EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushMessage message = (PushMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            PushDispatcher.notifyReceived(message);
            Intent open = StringUtil.isNullOrEmpty(message.getScheme())
                    ? getPackageManager().getLaunchIntentForPackage(getPackageName())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(message.getScheme())).setPackage(getPackageName());
            if (open != null) {
                startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        finish();
    }
}
