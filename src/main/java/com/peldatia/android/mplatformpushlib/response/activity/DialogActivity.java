/*
 * Shows a push message as a popup screen built from the layout id that PushConfig returns as the
 * dialog theme, with a static DialogLayoutProvider that binds the message and names the image, OK
 * and cancel views. createIntent packs the message as a serializable extra and onCreate reads it
 * back. setLayoutProvider must be called before the screen starts, or onCreate closes it at once.
 * The popup image loads in the background through BitmapLoadTask, and OK passes the message on to
 * SchemeActivity before closing.
 */
package com.peldatia.android.mplatformpushlib.response.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peldatia.android.mplatformpushlib.core.PushConfig;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.util.BitmapCallback;
import com.peldatia.android.mplatformpushlib.util.BitmapLoadTask;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

/**
 * The image push's popup: the app's layout (PushConfig's dialog theme) with the popup image; OK opens the
 * message through SchemeActivity, cancel closes it.
 */
public class DialogActivity extends Activity {
    private static final String EXTRA_MESSAGE = "push_message";
    /**
     * Static, so one provider serves every popup in the process; it stays null until
     * setLayoutProvider is called.
     */
    private static DialogLayoutProvider layoutProvider;

    public static void setLayoutProvider(DialogLayoutProvider provider) {
        layoutProvider = provider;
    }

    public static Intent createIntent(Context context, PushMessage message) {
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
        // activity.
        return new Intent(context, DialogActivity.class).putExtra(EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PushMessage message = (PushMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // If the message, the provider or a non-zero layout id is missing, the screen closes
        // without showing anything.
        if (message == null || layoutProvider == null || PushConfig.getDialogTheme() == 0) {
            finish();
            return;
        }
        // The value of getDialogTheme is passed to setContentView, so it must be a layout resource
        // id.
        setContentView(PushConfig.getDialogTheme());
        // The provider runs after the layout is set, so the views it binds already exist.
        layoutProvider.show(this, message);
        final ImageView imageView = (ImageView) findViewById(layoutProvider.getImageViewId());
        // The image is fetched only when the layout has the image view and the message carries a
        // popup image; a failed load leaves the view as the layout drew it.
        if (imageView != null && !StringUtil.isNullOrEmpty(message.getPopupImage())) {
            new BitmapLoadTask(message.getPopupImage(), new BitmapCallback() {
                public void onSuccess(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                public void onFailure() {
                }
            }).execute();
        }
        // findViewById is not checked for null here, so a layout without the OK or cancel id makes
        // onCreate throw a NullPointerException.
        findViewById(layoutProvider.getOkButtonId()).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(SchemeActivity.createIntent(DialogActivity.this, message));
                finish();
            }
        });
        findViewById(layoutProvider.getCancelButtonId()).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
