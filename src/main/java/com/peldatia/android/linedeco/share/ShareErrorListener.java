/*
 * Volley error callback for a failed share-image download. It shows a short try-again toast on the
 * given activity, then dismisses the processing dialog that was shown before the request was
 * queued.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.android.volley.VolleyError;
import com.peldatia.android.linedeco.ui.dialog.ProcessingDialog;

final class ShareErrorListener implements com.android.volley.Response.ErrorListener {

    final Activity activity;
    final ProcessingDialog progressDialog;

    ShareErrorListener(Activity activity, ProcessingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }
}
