/*
 * Theme tab list on TabItemFragment that supplies four listeners. The main cards get collection
 * group and item listeners; the paging banner area gets an item listener and a group listener that
 * does nothing. The fragment also moves the list contents up by 3 dp and reports the THEME deco
 * type.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.TabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.ScreenUtil;

/**
 * 테마 탭 리스트 목록 Fragment
 */

public class ThemeTabFragment extends TabItemFragment {

    /**
     * Each listener holds this fragment and calls back into it, for example openCollection,
     * onCellClick and getHeaderAdapter, so all of them are created together with the fragment.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new ThemeCollectionGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new ThemeCollectionItemClickListener(this);

    private NewCardAdapter.OnCardGroupClickListener<BaseCell> bannerGroupClickListener = new ThemeEmptyGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> bannerItemClickListener = new ThemeCardItemClickListener(this);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The negative -3 dp margin moves the contents up; it is converted to pixels for the
        // current screen density.
        getListView().setContentsTopMargin(ScreenUtil.dpToPx(-3.0));
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> addFooter() {
        return this.groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> computeScrollTarget() {
        return this.itemClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getPagingGroupClickListener() {
        return bannerGroupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getPagingItemClickListener() {
        return bannerItemClickListener;
    }
}
