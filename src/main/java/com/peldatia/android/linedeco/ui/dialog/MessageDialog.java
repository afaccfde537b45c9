/*
 * Base message dialog built from dialog_message, with a text view and up to two buttons. setButton
 * shows a button, labels it and wraps the listener in a ButtonClickListener, then picks the
 * backgrounds from which buttons are visible. show() widens the window after the superclass shows
 * it. ErrorDialog and UpdateRequiredDialog build on this class.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.DisplayUtils;

public class MessageDialog extends Dialog {

    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private LinearLayout buttonLayout;

    public MessageDialog(Context context) {
        super(context, R.style.DialogTheme);
        View contentView = View.inflate(context, R.layout.dialog_message, null);
        setContentView(contentView);

        messageView = (TextView) contentView.findViewById(R.id.textView_message);
        positiveButton = (TextView) contentView.findViewById(R.id.button_positivie);
        negativeButton = (TextView) contentView.findViewById(R.id.button_negative);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * height is in pixels, or a LayoutParams constant such as WRAP_CONTENT.
     */
    public void setMessageHeight(int height) {
        ViewGroup.LayoutParams layoutParams = messageView.getLayoutParams();
        layoutParams.height = height;
        messageView.setLayoutParams(layoutParams);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        TextView theButton = null;
        // Button constants other than BUTTON_POSITIVE and BUTTON_NEGATIVE leave theButton null, so
        // the call does nothing.
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                theButton = positiveButton;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                theButton = negativeButton;
                break;
        }

        if (theButton != null) {
            theButton.setVisibility(View.VISIBLE);
            theButton.setText(text);
            // A click does not dismiss the dialog by itself; the listener has to call dismiss if
            // the dialog should close.
            theButton.setOnClickListener(new ButtonClickListener(this, onClickListener, whichButton));

            // With both buttons visible they get the paired left and right backgrounds. The order
            // of calls does not matter, because setting the second button reassigns both. For
            // example, setting the positive button first gives it pop_bottom, and adding the
            // negative button then replaces that with pop3_bottom_ok_right.
            if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE) {
                positiveButton.setBackgroundResource(R.drawable.pop3_bottom_ok_right);
                negativeButton.setBackgroundResource(R.drawable.pop3_bottom_cancel_left);
            } else {
                theButton.setBackgroundResource(R.drawable.pop_bottom);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 90% of the screen width, truncated, so a 1080 px screen gives 972 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.90);
        getWindow().setAttributes(layoutParams);
    }
}
