/*
 * Progress dialog with a determinate bar, an indeterminate bar, an optional message and a cancel
 * button. setMax and setProgress store the value in a field at once, then post
 * InviteFriendsCallback or SetProgressRunnable with runOnUiThread, so callers on other threads
 * never touch the views. SetProgressRunnable reads autoDismiss, progress and max, and closes the
 * dialog when progress reaches max. Cancel runs the optional CancelCallback and then calls
 * dismiss.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class InviteResultRunnable extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView messageView;
    private ProgressBar indeterminateBar;
    boolean autoDismiss = false;
    int max = 100;
    int progress = 0;

    private CancelCallback cancelCallback;

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public InviteResultRunnable(Activity activity, String message) {
        super(activity, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_progressbar);

        this.activity = activity;

        progressBar = (ProgressBar) findViewById(R.id.progressBarDialog_ProgressBar);
        indeterminateBar = (ProgressBar) findViewById(R.id.indeterminate_progressBar);

        messageView = (TextView) findViewById(R.id.progressBarDialog_message);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the message
        // view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        // The bar starts from the field defaults, a progress of 0 out of 100.
        progressBar.setProgress(progress);
        progressBar.setMax(max);

        TextView cancelButton = (TextView) findViewById(R.id.progressBarDialog_cancel_TextView);
        cancelButton.setOnClickListener(this);
    }

    public void setMax(int max) {
        this.max = max;
        activity.runOnUiThread(new InviteFriendsCallback(this, max));
    }

    ProgressBar progressBar;

    /**
     * The field is written before the runnable is posted, so the runnable compares the latest
     * progress, which may differ from the value it was posted with.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        activity.runOnUiThread(new SetProgressRunnable(this, progress));
    }


    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.progressBarDialog_cancel_TextView) {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Only closes a dialog that is showing, so a second call, or a call before show, does
        // nothing.
        if (activity != null && isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Swaps the determinate bar for the indeterminate one; nothing in this class swaps it back.
     */
    public void showIndeterminate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (indeterminateBar != null) {
            indeterminateBar.setVisibility(View.VISIBLE);
        }
    }
}
