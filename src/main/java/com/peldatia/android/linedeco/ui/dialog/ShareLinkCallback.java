package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

/**
 * Dialog with two text buttons whose labels come from the constructor, and subclasses handle the
 * buttons in onFirstButton and onSecondButton. Each click disables its own button, runs the
 * handler and then dismisses the dialog.
 */
public abstract class ShareLinkCallback extends Dialog implements View.OnClickListener {
    public Context context;
    protected TextView button01;
    protected TextView button02;

    public ShareLinkCallback(Context context, String textButton1, String textButton2) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_onlythreebuttons);

        this.context = context;

        button01 = (TextView) this.findViewById(R.id.onlyTwoButtons_button01);
        button01.setOnClickListener(this);
        button01.setText(textButton1);

        button02 = (TextView) this.findViewById(R.id.onlyTwoButtons_button02);
        button02.setOnClickListener(this);
        button02.setText(textButton2);

    }


    @Override
    public void onClick(View v) {
        if (v == button01) {
            // The button is disabled before the handler runs, so a second tap on it is not
            // delivered while the handler works or the dialog closes.
            button01.setEnabled(false);
            onFirstButton();
            dismiss();
        } else if (v == button02) {
            button02.setEnabled(false);
            onSecondButton();
            dismiss();
        }
    }

    public abstract void onFirstButton();

    public abstract void onSecondButton();

}
