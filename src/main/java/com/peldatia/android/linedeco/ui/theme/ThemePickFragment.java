/*
 * Theme pick tab screen built on BaseTabItemFragment. It supplies the THEME deco type, a
 * pick-specific list top margin and its own group and item listeners. It loads the tab's top cells
 * through ApiManager into the base class's resultCallback.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

/**
 * 테마 픽 탭 화면
 */
public class ThemePickFragment extends BaseTabItemFragment {
    /**
     * Each listener is created once per fragment instance and returned by the base-class hooks, so
     * the adapter gets the same objects every time.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new ThemeTabGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new ThemeTabItemClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setContentsTopMargin((int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin));
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }

    @Override
    protected void setScrollY(int scrollY) {
        // The scrollY value is passed straight to fetchTopCellsDefault together with the tab seq.
        ApiManager.fetchTopCellsDefault(getTabSeq(), scrollY, this.resultCallback);
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }
}
