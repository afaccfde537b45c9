/*
 * Handles the minimum-version check that CollectionIconFragment runs when its check_update
 * argument is set. A supported version starts the same fetchPositive call and first page load that
 * the fragment otherwise does itself. An outdated version or a check error finishes the host
 * activity.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class CollectionErrorCallback implements VersionCheckListener {

    final CollectionIconFragment fragment;

    CollectionErrorCallback(CollectionIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVersionSupported() {
        ApiManager.fetchPositive(fragment.getCollectionSeq());
        fragment.computeRestorePosition();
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
