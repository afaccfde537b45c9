/*
 * Handles the browse-app list fetched for a scheme: it takes the first app and opens the icon list
 * for that app's name and the scheme id.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseApp;
import com.peldatia.android.linedeco.bean.serverapi.BaseAppList;
import com.peldatia.android.linedeco.ui.icon.IconListActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class BrowseAppResultCallback implements ResultCallback<BaseAppList> {

    final BrowseAppSchemeAction action;

    BrowseAppResultCallback(BrowseAppSchemeAction action) {
        this.action = action;
    }

    @Override
    public void onResult(BaseAppList apps) {
        // A null result, an empty list or a null first entry each end the callback without opening
        // anything. Only list.get(0) is used, so with three apps only the first one's name is
        // passed.
        if (null == apps) return;

        List<BaseApp> list = apps.getList();
        if (CollectionUtils.isEmpty(list))
            return;

        BaseApp baseApp = list.get(0);
        if (null == baseApp) return;

        Intent intent = new Intent(action.context, IconListActivity.class);
        intent.putExtras(IconListActivity.createArguments(
                baseApp.getAppName(),action.getSchemeId()));

        action.context.startActivity(intent);
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
