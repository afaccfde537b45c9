/*
 * Lists theme cards in a collection tab by giving the base fragment the theme deco type and two
 * click listeners. Each listener is created once per fragment and returned on every call.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.CollectionTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class ThemeListFragment extends CollectionTabItemFragment {

    // 카드뷰의 그룹 더보기를 클릭하였을 경우
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new SeeAllGroupClickListener(this);

    // 카드뷰의 그룹이 아닌 개별 아이템을 선택하였을 경우
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new ThemeFeaturedItemClickListener(this);

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    /**
     * Despite its name, it returns the see-all group click listener, not a scroll position.
     */
    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }
}
