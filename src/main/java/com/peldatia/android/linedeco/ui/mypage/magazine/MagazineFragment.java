/*
 * Shows the notice list page in a web view with its own layout, and sets the action bar title at
 * the title text size when the host activity is a BaseActionBarActivity. It records the notice
 * time both when the activity is created and again when the view is destroyed.
 */
package com.peldatia.android.linedeco.ui.mypage.magazine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.webview.WebViewFragment;
import com.peldatia.android.linedeco.util.DisplayUtils;

public class MagazineFragment extends WebViewFragment {
    private int separatorColor = Color.parseColor("#bababa");
    private int separatorHeight = DisplayUtils.dipToPx(0.5f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_magazine, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PreferenceHelper.markNoticeTime();
        if (getActivity() instanceof BaseActionBarActivity) {
            int titleSize = getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize);
            ((BaseActionBarActivity) getActivity()).setTitleWithSize(getString(R.string.android_title_notice), titleSize);
        }
        // The page loads only after the title is set.
        loadUrl(ServiceUrls.getNoticeListUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marked again on the way out, so the stored time reflects leaving the page as well as
        // opening it.
        PreferenceHelper.markNoticeTime();
    }
}
