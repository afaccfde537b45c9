/*
 * Receives the result of fetching an icon for the collection fragment: success closes the spinner
 * and opens the shortcut chooser for the icon, while a null icon or any error closes the spinner
 * and reports the item as missing.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

class IconDownloadCallback implements ResultCallback<BaseIcon> {
    private final CollectionIconFragment fragment;
    private final SpinnerDialog dialog;

    IconDownloadCallback(CollectionIconFragment fragment, SpinnerDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(BaseIcon icon) {
        // A finishing activity and a null icon share this branch; the spinner is dismissed only
        // while the activity is still alive, but showError runs in both cases.
        if (fragment.getActivity().isFinishing() || icon == null) {
            if (!fragment.getActivity().isFinishing()) {
                dialog.dismiss();
            }
            fragment.showError(ErrorType.ITEM_DOES_NOT_EXISTS);
            return;
        }

        dialog.dismiss();
        ActivityHelper.showShortcutChooser(fragment.getActivity(), icon, 1);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        dialog.dismiss();
        // The received errorType is not passed on; every failure is shown as ITEM_DOES_NOT_EXISTS.
        fragment.showError(ErrorType.ITEM_DOES_NOT_EXISTS);
    }
}
