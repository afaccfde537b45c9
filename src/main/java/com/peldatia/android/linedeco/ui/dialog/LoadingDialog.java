/*
 * Progress dialog showing a message; the two constructors differ only in the layout they use.
 * completeAfter starts a thread running a DelayedCompleteTask that holds this dialog, the delay
 * and the callback. LoadingDismissRunnable reads that dialog and callback from the task, dismisses
 * the dialog and then calls the callback.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

public class LoadingDialog extends Dialog {

    ImageView completeIcon;

    Context context;

    FontTextView messageView;

    ProgressBar progressBar;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_apply);
        this.context = context;
        progressBar = (ProgressBar) findViewById(R.id.dialog_loading_icon);
        messageView = (FontTextView) findViewById(R.id.dialog_message);
        completeIcon = (ImageView) findViewById(R.id.dialog_complete);
        messageView.setText(message);
    }

    public LoadingDialog(Context context, String message, int resourceId) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout named by resourceId needs a FontTextView with id dialog_message, otherwise
        // the setText below throws NullPointerException.
        setContentView(resourceId);
        this.context = context;
        progressBar = (ProgressBar) findViewById(R.id.dialog_loading_icon);
        messageView = (FontTextView) findViewById(R.id.dialog_message);
        completeIcon = (ImageView) findViewById(R.id.dialog_complete);
        messageView.setText(message);
    }

    public void completeAfter(int delayms, CompletionCallback callback) {
        // Negative delays are clamped to zero, so -500 becomes 0; positive values pass through
        // unchanged.
        if (delayms <= 0) {
            delayms = 0;
        }
        new Thread(new DelayedCompleteTask(this, delayms, callback)).start();
    }

    @Override
    public void dismiss() {
        // Skips the dismissal when the dialog is not showing or its Activity is finishing. The
        // context must be an Activity, or the cast throws ClassCastException.
        if (context != null && isShowing()) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                super.dismiss();
            }
        }
    }
}
