/*
 * Consumes one page of a collection detail response for ThemeCollectionFragment. A null or empty
 * page ends paging and shows the empty view. Otherwise, on page 1 it sets the title, adds the
 * header once and installs a fresh adapter. It then appends the cells converted to themes, records
 * hasMore and advances the page counter. Errors go to the fragment's error view.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.newcard.adapter.CollectionCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

class CollectionDetailCallback implements ResultCallback<BaseCollectionDetail> {

    final ThemeCollectionFragment fragment;

    CollectionDetailCallback(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCollectionDetail data) {
        if (data == null) {
            finishLoadingEmpty();
        }
        else {
            List<BaseCell> cellList = data.getPagingList();
            if (CollectionUtils.isEmpty(cellList)) {
                finishLoadingEmpty();
            }
            else {
                if (data.getColumnCount() == 0) {
                }
                // First-page setup runs before addItems because computeRestorePosition installs
                // the new adapter that the items are then added to.
                if (fragment.page == 1) {
                    fragment.setTitle(data.getTitle());
                    if (FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
                        // headerAdded stops a second header when page 1 is fetched again, since
                        // resetState resets page but not this flag.
                        if (fragment.headerAdded == false) {
                            fragment.addCollectionHeader(data, 0, 0);
                            fragment.headerAdded = true;
                        }
                        fragment.setDividers(fragment.dividerColor, fragment.dividerHeight, true, false);
                    }
                    fragment.computeRestorePosition();
                }
                fragment.hasMore = data.hasMore();
                ((CollectionCardAdapter) fragment.getListAdapter()).addItems(toThemes(cellList), fragment.hasMore);
                fragment.showContent();
                // The page advances and loading is cleared only on a non-empty reply. After an
                // empty reply or an error, loading stays true until the retry listener clears it.
                fragment.page++;
                fragment.loading = false;
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        fragment.showError(errorType);
    }

    private void finishLoadingEmpty() {
        fragment.hasMore = false;
        fragment.showEmpty();
    }

    /**
     * Copies only thumbnail URL, display name, price type, price and item sequence (as the theme
     * sequence) into new BaseTheme objects, keeping the cell order.
     */
    private List<BaseTheme> toThemes(List<BaseCell> cellList) {
        List<BaseTheme> list = new ArrayList<BaseTheme>();
        for (BaseCell cell : cellList) {
            BaseTheme theme = new BaseTheme();
            theme.setThumbnailUrl(cell.getThumbnailUrl());
            theme.setDisplayName(cell.getDisplayName());
            theme.setPriceType(cell.getPriceType());
            theme.setPrice(cell.getPrice());
            theme.setThemeSeq(cell.getItemSeq());
            list.add(theme);
        }
        return list;
    }
}
