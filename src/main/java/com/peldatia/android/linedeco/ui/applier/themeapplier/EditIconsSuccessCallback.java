/*
 * On success fills the activity's icon info and then builds its list, with populateIconInfos
 * running before setupIconList; the Boolean value is ignored. On error it sets the error state and
 * clears isLoading, as EditIconsFinishCallback does.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class EditIconsSuccessCallback implements ResultCallback<Boolean> {

    final ApplyThemeEditIconsActivity activity;

    EditIconsSuccessCallback(ApplyThemeEditIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean isNullable) {

        activity.populateIconInfos();
        activity.setupIconList();

    }

    @Override
    public void onError(ErrorType errorType) {

        activity.loadingManager.setState(EmptyViewState.ERROR);
        activity.isLoading = false;
    }
}
