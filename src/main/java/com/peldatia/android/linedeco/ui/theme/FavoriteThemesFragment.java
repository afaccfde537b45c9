/*
 * Works like the downloaded list but for FAVORITE themes. It keeps the inherited layout and only
 * changes the empty-state message to one about liked packs.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

/**
 * 좋아요한 테마 리스트 목록 Fragment
 */
public class FavoriteThemesFragment extends BaseThemeListFragment {

    @Override
    public DecoListType getDecoListType() {
        return DecoListType.FAVORITE;
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup view) {
        EmptyViewController ctrl = super.createStateView(view);
        ctrl.setEmptyMessage(getString(R.string.android_my_deco_no_liked_deco_packs));
        return ctrl;
    }

}
