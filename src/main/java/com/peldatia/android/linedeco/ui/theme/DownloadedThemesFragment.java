/*
 * Fills the shared theme-list base with the DOWNLOAD list type and its own list_with_count layout.
 * Its state view says that no packs were downloaded when the list is empty.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

/**
 * 다운로드한 테마 리스트 목록 Fragment
 */
public class DownloadedThemesFragment extends BaseThemeListFragment {

    @Override
    public View inflateListLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_count, container, false);
    }

    @Override
    public DecoListType getDecoListType() {
        return DecoListType.DOWNLOAD;
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup view) {
        // The controller built by BaseThemeListFragment is kept and only its empty-state text is
        // replaced.
        EmptyViewController ctrl = super.createStateView(view);
        ctrl.setEmptyMessage(getString(R.string.android_my_deco_no_downloaded_deco_packs));
        return ctrl;
    }

}
