/*
 * Scheme action for browsing apps. With a positive scheme sequence it fetches the first browse-app
 * page, and BrowseAppResultCallback opens the icon list. Otherwise it opens the browse-by-apps
 * screen directly.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.icon.IconBrowseByAppsActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public class BrowseAppSchemeAction implements SchemeAction {

    Context context;
    Scheme scheme;

    public BrowseAppSchemeAction(Context context, Scheme result) {
        this.context = context;
        this.scheme = result;
    }

    /**
     * Returns the scheme's sequence, or 0 when reading it throws, for example on a null scheme, so
     * execute falls back to the browse screen.
     */
    final int getSchemeId(){
        int schemeId = 0;
        try {
            schemeId = scheme.getSeq();
        } catch (Exception ignored) {
        }
        return schemeId;
    }

    @Override
    public void execute() {
        if (getSchemeId() > 0) {
            ApiManager.fetchDecoListPage(DecoListType.BROWSEAPP, 1, getSchemeId(), new BrowseAppResultCallback(this));
        } else {
            Intent intent = new Intent(context, IconBrowseByAppsActivity.class);
            intent.putExtras(IconBrowseByAppsActivity.createArguments(true));
            context.startActivity(intent);
        }
    }
}
