/*
 * Binds a cell whose sub-items become an auto-rolling banner pager with a page indicator. Each
 * bind builds a new BannerPagerAdapter and attaches a BannerItemClickBridge before the pager gets
 * the adapter, so its pages get click handlers. It then jumps to the middle start page and
 * restarts rolling. The indicator is shown only for more than one banner, and a cell with no
 * sub-items hides the whole item.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.view.View;

import au.com.elrovik.pager.SimpleViewPagerIndicator;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.SmoothAutoRollingViewPager;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

public class SmoothPagerViewHolder extends BaseHolder {

    private SmoothAutoRollingViewPager viewPager = null;
    private SimpleViewPagerIndicator indicator = null;
    private BannerPagerAdapter adapter = null;

    public SmoothPagerViewHolder(View itemView) {
        super(itemView);
        viewPager = (SmoothAutoRollingViewPager) itemView.findViewById(R.id.cc_content);
        indicator = (SimpleViewPagerIndicator) itemView.findViewById(R.id.atd_viewPager_indicator);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell)data);
    }

    public void bindCell(BaseCell baseCell) {
        super.bind(baseCell);

        if (null != baseCell && null != baseCell.getSubItems() && !baseCell.getSubItems().isEmpty()) {
            itemView.setVisibility(View.VISIBLE);

            adapter = new BannerPagerAdapter(baseCell.getSubItems());
            // Set before setAdapter, because the adapter wires click handlers only on pages built
            // after a listener exists.
            adapter.setItemClickListener(new BannerItemClickBridge(this));

            viewPager.setAdapter(adapter);
            viewPager.setDimViewId(R.id.cb1_imageView_banner);
            // Starts on a middle page that maps to the first banner, e.g. 3 banners start at page
            // 24999.
            viewPager.setCurrentItem(BannerPagerAdapter.getStartPosition(baseCell.getSubItems().size()));
            viewPager.restartRolling();

            // A single banner gets one page that cannot be swiped, so the indicator is hidden.
            if (1 < baseCell.getSubItems().size()) {
                indicator.setViewPager(viewPager);
                indicator.setInfinite(true);
                // The indicator counts real banners, not the adapter's 50000 virtual pages.
                indicator.setCount(baseCell.getSubItems().size());
                indicator.populateIndicators();
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // A null cell or an empty or null sub-item list hides the item, leaving the old
            // adapter in place.
            itemView.setVisibility(View.GONE);
        }


    }
}
