/*
 * Builds an auto-rolling top banner pager. setup styles a bottom margin view from the group style,
 * and setItemView sets up the pager and its page indicator for each bound card. The BannerAdapter
 * instance, created once and returned from createAdapter, reports 50000 pages when there are two
 * or more banners. setItemView then starts the pager near the middle of that range, at a multiple
 * of the banner count, so the user can swipe both ways. The indicator receives the real banner
 * count and is set to infinite.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import au.com.elrovik.pager.SimpleViewPagerIndicator;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.SmoothAutoRollingViewPager;
import com.peldatia.android.linedeco.ui.newcard.group.base.SwipeableCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * AutoSwipe이 적용된 상단 배너
 */
public class TopBannerGroup extends SwipeableCardGroup<BaseCell, BaseCell> {
    private BannerAdapter mAdapter = new BannerAdapter();

    public TopBannerGroup(ICardGroupViewType viewType) {
        super(viewType);
    }

    @Override
    public void setup(View groupView) {
        super.setup(groupView);

        // bottomMarginView
        View bottomMarginView = groupView.findViewById(R.id.bottom_margin_view);
        if (bottomMarginView != null) {
            ViewTypeStyleHelper styleHelper = new ViewTypeStyleHelper(groupView.getContext(), getCardViewType().getCardGroupStyle());
            int bgColor = styleHelper.getTopBannerBackgroundColor();
            int height = styleHelper.getTopBannerBottomMargin();
            // Both style values are read before the helper is recycled, so any further style value
            // must be fetched above this call.
            styleHelper.recycle();

            bottomMarginView.setBackgroundColor(bgColor);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomMarginView.getLayoutParams();
            // When the view has no layout params yet, its height is left unchanged.
            if (params != null) {
                params.height = height;
                bottomMarginView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setItemView(View groupView, int groupPosition, BaseCell card) {
        super.setItemView(groupView, groupPosition, card);

        SmoothAutoRollingViewPager mViewPager = (SmoothAutoRollingViewPager) groupView.findViewById(R.id.cc_content);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setDimViewId(R.id.cb1_imageView_banner);

        if (card != null) {
            // The start position depends only on the banner count. A null card leaves the pager's
            // current item as it was.
            mViewPager.setCurrentItem(BannerAdapter.getFirstBannerPosition(card.getSubItems().size()));
        }

        SimpleViewPagerIndicator indicatorView = (SimpleViewPagerIndicator) groupView.findViewById(R.id.atd_viewPager_indicator);
        // The indicator appears only for two or more banners. A null card or a single banner hides
        // it.
        if (card != null && card.getSubItems().size() > 1) {
            indicatorView.setViewPager(mViewPager);
            indicatorView.setInfinite(true);
            indicatorView.setCount(card.getSubItems().size());
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.populateIndicators();
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        View bottomMarginView = groupView.findViewById(R.id.bottom_margin_view);
    }

    @Override
    protected BaseSwipeableCardAdapter<BaseCell, BaseCell> createAdapter() {
        return mAdapter;
    }

    /**
     * ViewPager Adapter
     */
    static class BannerAdapter extends BaseSwipeableCardAdapter<BaseCell, BaseCell> {
        private final static int LIMIT = 50000;

        @Override
        public int getCount() {
            int count = super.getCount();
            // The value equals LIMIT. With 0 or 1 items the real count is returned, so a lone
            // banner is one fixed page.
            return (count > 1 ? 50000 : count);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) super.instantiateItem(container, position);
            // Each page view is tagged with its pager position, not its banner index.
            view.setTag(position);
            return view;
        }

        /**
         * first banner position
         * current banner index 0 position
         */
        public static int getFirstBannerPosition(int postSize) {
            // Integer division makes the result a multiple of postSize just below LIMIT / 2.
            // Example: 3 banners give 50000 / 3 = 16666, / 2 = 8333, * 3 = 24999. A zero size
            // returns 0 and avoids dividing by zero.
            return postSize == 0 ? 0 : LIMIT / postSize / 2 * postSize;
        }
    }
}
