/*
 * Completes the theme-apply flow started by ApplyThemeCallback. Whether the follow-up Boolean task
 * succeeds or fails, it shows the theme fragment for the parent's theme and sets the loading view
 * to content. Both paths first check that the parent's activity is still alive, since the result
 * can arrive after it is destroyed.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ActivityHelper;

class ApplyThemeRefreshCallback implements ResultCallback<Boolean> {

    final ApplyThemeCallback parent;

    ApplyThemeRefreshCallback(ApplyThemeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean currentTheme) {

        if (!ActivityHelper.isActivityAlive(parent.activity))
            return;

        parent.activity.showThemeFragment(parent.theme);
        parent.activity.loadingManager.setState(EmptyViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {

        if (!ActivityHelper.isActivityAlive(parent.activity))
            return;

        parent.activity.showThemeFragment(parent.theme);
        parent.activity.loadingManager.setState(EmptyViewState.CONTENT);
    }

}
