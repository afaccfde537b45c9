/*
 * Receives the result of the minimum-version check that ThemeCollectionFragment runs when its
 * "check_update" argument is true. A supported version starts loading the collection, and an
 * outdated version or a check error closes the hosting activity.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class CollectionLoadCallback implements VersionCheckListener {

    final ThemeCollectionFragment fragment;

    CollectionLoadCallback(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVersionSupported() {
        ApiManager.fetchPositive(fragment.getCollectionSeq());
        fragment.loadNextPage();
    }

    @Override
    public void onVersionOutdated() {
        fragment.getActivity().finish();
    }

    @Override
    public void onVersionError(ErrorType errorType) {
        fragment.getActivity().finish();
    }
}
