package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The tab host's own content stays empty: the pages live in the ViewPager.
 */
class DummyTabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    DummyTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
