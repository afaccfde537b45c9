/*
 * Dialog built from dialog_free_point whose OK button simply dismisses it. The constructor casts
 * the context to Activity, so any other kind of Context throws ClassCastException.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class FreePointDialog extends Dialog implements View.OnClickListener {

    TextView okButton;

    public FreePointDialog(Context context) {
        super(context, R.style.DialogTheme);
        setOwnerActivity((Activity)context);
        initView();
    }
    
    private void initView() {
        // This is requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_free_point);
        
        okButton = (TextView)findViewById(R.id.dialog_free_point_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
