/*
 * Shows the point history as two tabs, charge history and usage history, each backed by its own
 * list fragment, on a tab strip restyled for the point page. An analytics event is logged for the
 * charge tab when the tabs are set up, and for whichever tab is chosen after that.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.customview.ScrollTabWidgetContainer;
import com.peldatia.android.linedeco.ui.deco.BaseTabFragment;

public class PointHistoryTabFragment extends BaseTabFragment implements TabHost.OnTabChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the shared tab layout without indicator or shadow, with the point page's margins and height.
        View view = inflater.inflate(R.layout.tab_host_viewpager, container, false);
        ScrollTabWidgetContainer scrollTabWidgetContainer = (ScrollTabWidgetContainer) view
                .findViewById(R.id.tabs_scrollView);
        // A null drawable together with a zero height removes the selection indicator under the
        // tabs.
        scrollTabWidgetContainer.setIndicatorDrawable(null);
        scrollTabWidgetContainer.setIndicatorHeight(0);
        view.findViewById(R.id.bottom_shadow_view).setVisibility(View.GONE);
        // getDimension returns pixels as a float and the cast truncates it, e.g. 16.5 becomes 16;
        // the same value is used for both side margins.
        int padding = (int) LineDecoApplication.getAppContext().getResources()
                .getDimension(R.dimen.my_point_list_left_right_padding);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollTabWidgetContainer
                .getLayoutParams();
        marginLayoutParams.leftMargin = padding;
        marginLayoutParams.rightMargin = padding;
        marginLayoutParams.height = (int) LineDecoApplication.getAppContext().getResources()
                .getDimension(R.dimen.my_point_tab_height);
        // The params object is changed in place, and setting it again makes the view apply the new
        // margins and height.
        scrollTabWidgetContainer.setLayoutParams(marginLayoutParams);
        return view;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {

        // The last argument to addFragmentTab is false on low-memory devices and true otherwise,
        // and both tabs receive the same value.
        getTabHost().addFragmentTab(
                getTabHost()
                        .newTabSpec("tab1")
                        .setIndicator(
                                TabIndicatorViews.createGreenBubbleLeft(getActivity(),
                                        getString(R.string.android_mypoints_charge_history))),
                ChargeHistoryListFragment.class, null, !LineDecoApplication.isLowMemoryDevice());

        getTabHost()
                .addFragmentTab(
                        getTabHost()
                                .newTabSpec("tab2")
                                .setIndicator(
                                        TabIndicatorViews.createGreenBubbleRight(getActivity(),
                                                getString(R.string.android_mypoints_usage_history))),
                        PurchaseHistoryListFragment.class, null, !LineDecoApplication.isLowMemoryDevice());

        // The charge history event is logged at setup, matching the tab that is added first.
        FlurryTracker.logTypedEvent(EventCode.POINT_INFO_CHARGE_HISTORY);
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        // These ids must match the ones given to newTabSpec above; any other id logs nothing.
        if ("tab1".equals(tabId)) {
            FlurryTracker.logTypedEvent(EventCode.POINT_INFO_CHARGE_HISTORY);
        } else if ("tab2".equals(tabId)) {
            FlurryTracker.logTypedEvent(EventCode.POINT_INFO_USAGE_HISTORY);
        }
    }
}
