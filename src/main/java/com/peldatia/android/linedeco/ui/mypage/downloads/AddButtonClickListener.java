/*
 * Forwards a tap on a row's add button to the adapter, using the row position that bindItem stored
 * in the button's tag.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
    final UsedIconAdapter adapter;

    AddButtonClickListener(UsedIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.onIconButtonClicked(position);
    }
}
