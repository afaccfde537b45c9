/*
 * Recomputes the title's vertical offset whenever the title view's bounds change, choosing the
 * two-line or one-line dimension by the title's current line count.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.view.View;

import com.Mobile.wallpaper.R;

class TitleLayoutListener implements View.OnLayoutChangeListener {

    final TitleHolder owner;

    TitleLayoutListener(TitleHolder titleHolder) {
        this.owner = titleHolder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout passes that leave the bounds unchanged are ignored.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            int topMargin;
            // The offset is the chosen dimension minus the one-line dimension: a one-line title
            // gets 0, a wrapped title gets the difference between the two dimensions.
            if (owner.titleView.getLineCount() > 1) {
                topMargin = (int) owner.titleView.getContext().getResources().getDimension(R.dimen.more_listitem_title_top_twoline_margin);
            }
            else {
                topMargin = (int) owner.titleView.getContext().getResources().getDimension(R.dimen.more_listitem_title_top_oneline_margin);
            }

            // offset relative to the one-line margin
            owner.setTitleTopMargin(topMargin - (int) owner.titleView.getContext().getResources().getDimension(R.dimen.more_listitem_title_top_oneline_margin));
        }
    }
}
