/*
 * On success calls the activity's loadAllIcons and ignores the Boolean value. On error it sets the
 * loading view to its error state and clears isLoading, the same handling as
 * EditIconsSuccessCallback.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

/**
 * 성공하면 Theme(BaseTheme 객체)에 속해 있는 Icon의 목록을 불러온다.
 */
class EditIconsFinishCallback implements ResultCallback<Boolean> {

    final ApplyThemeEditIconsActivity activity;

    EditIconsFinishCallback(ApplyThemeEditIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean isNullable) {
        activity.loadAllIcons();
    }

    @Override
    public void onError(ErrorType errorType) {

        activity.loadingManager.setState(EmptyViewState.ERROR);
        activity.isLoading = false;
    }
}
