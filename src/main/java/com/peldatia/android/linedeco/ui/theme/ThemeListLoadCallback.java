/*
 * Handles each theme-list page response for BaseThemeListFragment. A null or empty page marks the
 * list finished and shows the empty view. A non-empty page is appended to the adapter, updates
 * hasMore, advances page and clears loading so loadNextPage can run again. Errors only show the
 * error view.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class ThemeListLoadCallback implements ResultCallback<BaseThemeList>{
    final BaseThemeListFragment fragment;

    ThemeListLoadCallback(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Setting hasMore to false stops further loadNextPage requests, and loading is left as it was.
     */
    private void finishLoading() {
        this.fragment.hasMore = false;
        this.fragment.showEmpty();
    }

    @Override
    public void onResult(BaseThemeList result) {
        if(result == null) {
            this.finishLoading();
        } else {
            List<BaseTheme> themes = result.getList();
            if(CollectionUtils.isEmpty(themes)) {
                this.finishLoading();
            } else {
                this.fragment.hasMore = result.hasMore();
                ((LinearCardAdapter)this.fragment.getListAdapter()).addItems(themes, result.hasMore());
                this.fragment.getListAdapter().notifyDataSetChanged();
                // page still holds the number just loaded, so position 0 is selected only after
                // page 1 and before page is incremented.
                if(this.fragment.page == 1) {
                    this.fragment.onPositionSelected(0);
                }

                this.fragment.showContent();
                ++this.fragment.page;
                this.fragment.loading = false;
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        this.fragment.showError(errorType);
    }
}
