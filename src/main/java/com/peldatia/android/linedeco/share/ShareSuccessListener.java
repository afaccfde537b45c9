/*
 * Volley success callback for the share-image download started by ShareLauncher. It holds
 * everything shareViaApp needs, passes the downloaded file name on to it, and then dismisses the
 * processing dialog.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.android.volley.Response;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.ProcessingDialog;

final class ShareSuccessListener implements Response.Listener<Boolean> {

    final Activity activity;
    final ResolveInfo resolveInfo;
    final ShareType shareType;
    final String imageFileName;
    final BaseDeco deco;
    final ProcessingDialog progressDialog;

    ShareSuccessListener(Activity activity, ResolveInfo resolveInfo, ShareType shareType, String imageFileName, BaseDeco deco, ProcessingDialog progressDialog) {
        this.activity = activity;
        this.resolveInfo = resolveInfo;
        this.shareType = shareType;
        this.imageFileName = imageFileName;
        this.deco = deco;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Boolean result) {
        // The Boolean response is not read, so the share is attempted on every success callback;
        // shareViaApp shows its own toast if the share fails.
        ShareLauncher.shareViaApp(activity, resolveInfo, shareType, imageFileName, deco);
        progressDialog.dismiss();
    }
}
