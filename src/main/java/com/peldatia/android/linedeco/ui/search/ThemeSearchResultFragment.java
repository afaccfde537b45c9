/*
 * Theme tab of the search results. It returns DecoType.THEME, which the base class uses for
 * fetches and resultStore matching, and it supplies the theme listeners.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;

public class ThemeSearchResultFragment extends BaseSearchResultFragment {

    private OnCardGroupClickListener<BaseCell> groupListener = new ThemeGroupClickListener(this);
    private OnCardItemClickListener<BaseCell> itemListener = new ThemeItemClickListener(this);

    @Override
    protected OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupListener;
    }

    @Override
    protected OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemListener;
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }
}
