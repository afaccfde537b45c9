/*
 * Themed loading dialog with a message and a spinner; its dismiss closes the window only while the
 * dialog is showing and its Activity is not finishing.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class ProcessingDialog extends Dialog {
    LinearLayout titleLayout;
    TextView titleView;
    TextView messageView;
    ProgressBar loadingIcon;
    Context context;

    public ProcessingDialog(Context context, String text) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_loadingicon);

        this.context = context;

        titleLayout = (LinearLayout) findViewById(R.id.simpleLoadingDialog_titleBarLayout);
        titleView = (TextView) findViewById(R.id.simpleLoadingDialog_titleBarTextView);
        messageView = (TextView) findViewById(R.id.simpleLoadingDialog_message);
        messageView.setText(text);
        loadingIcon = (ProgressBar) findViewById(R.id.simpleLoadingDialog_loadingIcon);
    }

    @Override
    public void dismiss() {
        // The context is cast to Activity, so it must be an Activity. Dismissing is skipped while
        // that Activity is finishing, and dismiss on a hidden dialog does nothing.
        if (context != null && this.isShowing()) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing())
                super.dismiss();
        }
    }
}
