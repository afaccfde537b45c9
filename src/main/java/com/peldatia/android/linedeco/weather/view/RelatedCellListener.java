/*
 * Result callback that fills the weather_related_item_list layout in the detail fragment's
 * activity: it removes old children, builds one view per cell through RelatedItemAdapter and
 * appends them in order; errors are only logged under the fragment's tag.
 */
package com.peldatia.android.linedeco.weather.view;

import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

class RelatedCellListener implements ResultCallback<BaseCellList> {

    final WeatherDetailFragment fragment;

    RelatedCellListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList baseCellList) {
        // Skips a null result and a fragment no longer attached to an activity.
        if (baseCellList != null && fragment.getActivity() != null) {
            LinearLayout itemList = (LinearLayout) fragment.getActivity().findViewById(R.id.weather_related_item_list);
            if (itemList != null) {
                // Clearing first keeps a repeated result from stacking duplicate items.
                itemList.removeAllViews();
                RelatedItemAdapter adapter = new RelatedItemAdapter(fragment.getActivity(), baseCellList);
                int size = baseCellList.getNonPagingList().size();
                //itemList 에 밀어 넣기
                for (int i = 0; i < size; i++) {
                    // A null convertView makes the adapter inflate a new view for each position.
                    LinearLayout view = (LinearLayout) adapter.getView(i, null, itemList);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    // Only gaps between items get a margin: with three cells, items 0 and 1 get
                    // 12dp on the right and item 2 gets none.
                    if (i < size - 1) {
                        layoutParams.setMargins(0, 0, ScreenUtil.dpToPx(12.0), 0);
                    }
                    itemList.addView(view, layoutParams);
                }
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.error(fragment.tag, errorType.toString());
    }
}
