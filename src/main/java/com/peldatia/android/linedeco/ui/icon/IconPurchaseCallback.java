/*
 * Checks an icon returned for the collection fragment before running the caller's success action:
 * an empty icon is routed through onError as missing, and a not-on-sale icon shows NOT_ONSALE. On
 * success the optional action runs first, then the spinner is dismissed.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;
import com.peldatia.android.linedeco.util.ShareDialogs;

class IconPurchaseCallback implements ResultCallback<BaseIcon> {
    private final CollectionIconFragment owner;
    private final Runnable onSuccess;
    private final SpinnerDialog dialog;

    IconPurchaseCallback(CollectionIconFragment owner, Runnable onSuccess, SpinnerDialog dialog) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.dialog = dialog;
    }

    @Override
    public void onResult(final BaseIcon icon) {
        if (icon == null || icon.getIconSeq() == 0) {
            onError(ErrorType.ITEM_DOES_NOT_EXISTS);
            return;
        }
        if (ShareDialogs.isPastFreeAllowed(icon, owner.shouldCheckUpdate())) {
            owner.showError(ErrorType.NOT_ONSALE);
        } else {
            // onSuccess may be null, in which case only the spinner is closed.
            if (onSuccess != null) {
                onSuccess.run();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // The given errorType is shown unchanged before the spinner is closed.
        owner.showError(errorType);
        dialog.dismiss();
    }
}
