package com.peldatia.android.linedeco.ui.customview;

import android.os.Bundle;

/**
 * A tab of FragmentViewPagerTabHost: its tag, the content that makes its page, the page's
 * arguments, and whether its fragment is kept when the page goes.
 */
final class TabEntry {
    final String tag;
    final TabContentHost tabContent;
    final Bundle args;
    final boolean detached;

    TabEntry(String tag, TabContentHost tabContent, Bundle args, boolean detached) {
        this.tag = tag;
        this.tabContent = tabContent;
        this.args = args;
        this.detached = detached;
    }
}
