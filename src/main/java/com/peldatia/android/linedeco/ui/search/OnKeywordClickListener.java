/*
 * Callback for a tapped search keyword and its position.
 */
package com.peldatia.android.linedeco.ui.search;

public interface OnKeywordClickListener {
    void onKeywordClick(SearchKeyword keyword, int position);
}
