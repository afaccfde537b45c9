/*
 * Handles a tap on one indicator dot by reading its Integer tag and reducing it with
 * toRealPosition, then moving the indicator's ViewPager to that page.
 */
package au.com.elrovik.pager;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final SimpleViewPagerIndicator indicator;

    IndicatorClickListener(SimpleViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
       int position = (Integer)view.getTag();
       position = indicator.toRealPosition(position);
       indicator.viewPager.setCurrentItem(position);
    }
}
