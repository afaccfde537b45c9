package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

/**
 * A pager adapter that reports the page view it currently shows.
 */
public interface CurrentViewProvider {
    View getCurrentView();
}
