/*
 * Wraps a title-less themed Dialog built from a layout: location_agree_dialog, unless another id
 * is given. Callers can set the title, the message, two button labels, one click listener shared
 * by both buttons and a cancel listener, then call show. Each setter looks up its view and does
 * nothing if the layout lacks it, so a custom layout may leave any of these views out.
 */
package com.peldatia.android.linedeco.weather.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

/**
 * 날씨 위치 정보 동의 및 설정 화면 요청 dialog.
 *
 */
public class LocationAgreeDialog {
    private Context context;
    private Dialog dialog;
    private final View contentView;
    private TextView button1;
    private TextView button2;

    public LocationAgreeDialog(Context context, Integer contentViewId) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.DialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not dismiss it; a cancel such as the back key still reaches
        // the listener given to setCancelListener.
        this.dialog.setCanceledOnTouchOutside(false);
        this.contentView = LayoutInflater.from(context).inflate((contentViewId == null) ? R.layout.location_agree_dialog : contentViewId, null);
        this.dialog.setContentView(this.contentView);
        this.button1 = (TextView) this.contentView.findViewById(R.id.button1);
        this.button2 = (TextView) this.contentView.findViewById(R.id.button2);
    }

    /**
     * Both buttons share one listener, so it has to tell them apart by the clicked view, for
     * example by its id.
     */
    public void setButtonListener(View.OnClickListener clickListener) {
        if (button1 != null) {
            button1.setOnClickListener(clickListener);
        }
        if (button2 != null) {
            button2.setOnClickListener(clickListener);
        }
    }

    public void setTitle(String text) {
        TextView title = (TextView) this.contentView.findViewById(android.R.id.title);
        if (title != null) {
            title.setText(text);
        }
    }

    public void setMessage(String text) {
        // The Roboto font is loaded from assets on every call.
        Typeface sRegular = Typeface.createFromAsset(this.context.getAssets(), "font/Roboto-Regular.ttf");

        final TextView message = (TextView) this.contentView.findViewById(R.id.message);
        if (message != null) {
            message.setTypeface(sRegular);
            message.setText(text);
        }
    }

    public void setButton1Text(String text) {
        if (button1 != null) {
            button1.setText(text);
        }
    }

    public void setButton2Text(String text) {
        if (button2 != null) {
            button2.setText(text);
        }
    }

    public void show() {
        this.dialog.show();
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        if (dialog != null) {
            dialog.setOnCancelListener(cancelListener);
        }
    }
}
