/*
 * Handles BrowseByAppFragment's minimum-version check: a supported version loads the app list
 * through loadApps.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

/** 버전체크에 문제가 있을 경우엔 액티비티 종료 */
class FinishOnErrorCallback implements VersionCheckListener {

    final BrowseByAppFragment fragment;

    FinishOnErrorCallback(BrowseByAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVersionSupported() {
        fragment.loadApps();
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
