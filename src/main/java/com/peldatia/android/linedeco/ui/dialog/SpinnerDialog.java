package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.Mobile.wallpaper.R;

/**
 * Dialog in the TransparentProgressDialog style whose only content is an indeterminate
 * ProgressBar, built in code with the progressbar_circle_for_data_load drawable and sized to wrap
 * its content.
 */
public class SpinnerDialog extends Dialog {

    private Activity activity;

    public SpinnerDialog(Activity activity) {
        super(activity,R.style.TransparentProgressDialog);
        this.activity = activity;

        ProgressBar pb = new ProgressBar(activity);
        pb.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progressbar_circle_for_data_load));
        pb.setIndeterminate(true);

        // No layout resource is inflated; the spinner added here is the dialog's whole content.
        addContentView(pb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
