/*
 * Applies a fetched item state to the icon already stored on the activity, copying its purchased,
 * downloaded, app-recommend and theme-downloaded flags, then refreshes the buttons and message box
 * and shows the content. Both results are ignored once the activity is finishing.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class IconStateCallback implements ResultCallback<BaseItemState> {
    private final IconDetailActivity activity;

    IconStateCallback(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseItemState data) {
        if (activity.isFinishing()) {
            return;
        }
        // Relies on activity.icon having been set by an earlier load; the flags are written before
        // updateButtonState and updateMessageBox so both read the new values.
        activity.icon.setPurchased(data.isPurchased());
        activity.icon.setDownloaded(data.isDownloaded());
        activity.icon.setAppRecommend(data.isAppRecommend());
        activity.icon.setThemeDownloaded(data.isThemeDownloaded());
        activity.updateButtonState();
        activity.updateMessageBox();
        activity.loadingStateView.setState(EmptyViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (activity.isFinishing()) {
            return;
        }
        // The error type from the request is passed straight to the loading view.
        activity.loadingStateView.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
