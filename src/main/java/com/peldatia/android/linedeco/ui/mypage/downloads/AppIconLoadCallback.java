/*
 * Receives the result of loading one app's icon drawable for the icon history fragment. On success
 * it adds the bitmap to the home screen as that app's icon and shows a confirmation toast. On
 * error it shows a message dialog instead.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.graphics.drawable.BitmapDrawable;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DrawableLoadListener;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.ui.dialog.BaseDialog;
import com.peldatia.android.linedeco.util.ToastHelper;

class AppIconLoadCallback implements DrawableLoadListener {
    final IconUseHistoryFragment fragment;
    final ItemIconInfoMappedApp app;

    AppIconLoadCallback(IconUseHistoryFragment fragment, ItemIconInfoMappedApp app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        // The fragment can be detached or removed by the time the callback arrives, and
        // getActivity and getString need an attached fragment, so nothing is shown otherwise.
        if (!fragment.isDetached() && fragment.isAdded()) {
            fragment.addIconToHome(app, drawable.getBitmap());
            ToastHelper.showCustomToast(fragment.getActivity(), fragment.getString(R.string.android_icon_added_to_home), 58, 188);
        }
    }

    @Override
    public void onError() {
        // Uses the same attachment guard as onLoaded. A failed load shows a message dialog
        // with an empty title.
        if (!fragment.isDetached() && fragment.isAdded()) {
            BaseDialog dialog = new NoLongerAvailableDialog(this, fragment.getActivity(), "", fragment.getString(R.string.android_my_deco_no_longer_available));
            dialog.prepare();
            dialog.show();
        }
    }

}
