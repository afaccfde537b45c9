/*
 * Handles the first result when a theme is applied in ApplyThemeActivity. On success it starts a
 * Boolean task whose result goes to ApplyThemeRefreshCallback, which reads this object's activity
 * and theme. On error it shows the theme fragment directly and sets the loading view to its
 * content state.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ActivityHelper;

/**
 * 성공하면 후속 작업(ApplyThemeRefreshCallback)을 실행하고,
 * 실패하면 테마 화면을 보여준다.
 */
class ApplyThemeCallback implements ResultCallback<Boolean> {

    final BaseTheme theme;
    final ApplyThemeActivity activity;

    ApplyThemeCallback(ApplyThemeActivity activity, BaseTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onResult(Boolean currentTheme) {

        // Results can arrive after the activity is gone, so both paths return early instead of
        // touching a dead activity.
        if (!ActivityHelper.isActivityAlive(activity))
            return;

        ApiManager.executeBooleanTask(new ApplyThemeRefreshCallback(this));
    }

    @Override
    public void onError(ErrorType errorType) {

        if (!ActivityHelper.isActivityAlive(activity))
            return;

        activity.showThemeFragment(theme);
        activity.loadingManager.setState(EmptyViewState.CONTENT);
    }

}
