/*
 * Receives a theme fetched for applying. A null theme puts the detail screen into the
 * item-does-not-exist error state. Otherwise the theme replaces activity.theme and is sent as JSON
 * to ApplyThemeActivity.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.applier.themeapplier.ApplyThemeActivity;
import com.peldatia.android.linedeco.ui.deco.Callback;
import com.peldatia.android.linedeco.util.DecoUtils;

class ThemeApplyCallback implements Callback<BaseTheme> {

    final ThemeDetailActivity activity;

    ThemeApplyCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseTheme baseTheme) {
        if (baseTheme == null) {
            activity.stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.ITEM_DOES_NOT_EXISTS);
            return;
        }
        activity.theme = baseTheme;
        Intent intent = new Intent(activity, ApplyThemeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("baseTheme", DecoUtils.toJson(baseTheme));
        // ApplyThemeActivity is started for a result with request code 105.
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing ApplyThemeActivity in
        // the task instead of adding a second instance.
        activity.startActivityForResult(intent, 105);
    }
}
