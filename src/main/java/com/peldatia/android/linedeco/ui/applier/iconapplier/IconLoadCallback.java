/*
 * Receives the outcome of one bitmap load for a single position and passes it back into the owning
 * applier. A loaded bitmap goes to applyBitmap together with the request, position and app info.
 * An error or a null bitmap goes to handleLoadFailure. A successful load also sets the applier's
 * anyIconApplied flag, which NotifyStateRunnable later reports.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.bean.ItemAppInfo;

class IconLoadCallback implements BitmapLoadListener {

    final IconApplyRequest target;

    final int position;

    final ItemAppInfo itemInfo;

    final IconApplier outerApplier;

    IconLoadCallback(IconApplier outerApplier, IconApplyRequest target, int position, ItemAppInfo info) {
        this.outerApplier = outerApplier;
        this.target = target;
        this.position = position;
        this.itemInfo = info;
    }

    @Override
    public void onError() {
        outerApplier.handleLoadFailure(target, position);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // After cancellation a loaded bitmap is ignored and nothing is reported. A null bitmap
        // counts as a failure. onError reports even after cancellation.
        if (!outerApplier.cancelled) {
            if (bitmap != null) {
                outerApplier.anyIconApplied = true;
                outerApplier.applyBitmap(target, position, itemInfo, bitmap);
            } else {
                outerApplier.handleLoadFailure(target, position);
            }
        }
    }
}
