/*
 * Keeps the preview caption and page indicator in step with the ViewPager. On each page selection
 * it shows that page's title from the pager adapter and moves the indicator to the same position;
 * scroll callbacks are ignored.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final ApplyThemeFragment fragment;

    PreviewPageChangeListener(ApplyThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

        String displayName = fragment.pagerAdapter.getTitle(position);
        fragment.displayNameView.setText(displayName);
        fragment.pageIndicator.setCurrentPage(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
