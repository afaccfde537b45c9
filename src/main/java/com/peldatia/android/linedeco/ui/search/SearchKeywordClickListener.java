/*
 * Click handler bound to one keyword tag. On click it forwards the stored keyword and position to
 * the view's tagSelectListener, and does nothing when no listener is set.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

class SearchKeywordClickListener implements View.OnClickListener{
    final SearchQueryRelativeView view;
    final SearchKeyword keyword;
    final int position;

    SearchKeywordClickListener(SearchQueryRelativeView view, SearchKeyword keyword, int position) {
        this.view = view;
        this.keyword = keyword;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(view.tagSelectListener != null) {
            view.tagSelectListener.onKeywordClick(keyword, position);
        }
    }
}
