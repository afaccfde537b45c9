package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.group.base.SwipeableCardGroup$BaseSwipeableCardAdapter;

/**
 * ViewPager Adapter
 */
class TopBannerGroup$BannerAdapter extends SwipeableCardGroup$BaseSwipeableCardAdapter<BaseCell, BaseCell> {
    /**
     * This is the virtual page count used when there is more than one banner, so the pager appears
     * to loop.
     */
    private final static int LIMIT = 50000;

    @Override
    public int getCount() {
        int count = super.getCount();
        // With zero or one banner the real count is kept, so there is no looping. The literal must
        // match LIMIT for the start position to fall mid-range.
        return (count > 1 ? 50000 : count);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        view.setTag(position);
        return view;
    }

    /**
     * first banner position
     * current banner index 0 position
     */
    public static int getFirstBannerPosition(int postSize) {
        // Dividing by postSize before multiplying gives a multiple of postSize, so the page maps
        // to banner 0. With 4 banners: 50000/4/2*4 = 25000. A size of 0 returns 0 to avoid
        // division by zero.
        return postSize == 0 ? 0 : LIMIT / postSize / 2 * postSize;
    }
}
