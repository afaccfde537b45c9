/*
 * Result callback that loadHomeIcons passes to ApiManager.executeBooleanTask; any result, true or
 * false, triggers applyHomeIcons, and errors are ignored.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier.util;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

final class LoadHomeIconsCallback implements ResultCallback<Boolean> {

    @Override
    public void onError(ErrorType errorType) {
    }

    @Override
    public void onResult(Boolean result) {
        LauncherIconReader.applyHomeIcons();
    }
}
