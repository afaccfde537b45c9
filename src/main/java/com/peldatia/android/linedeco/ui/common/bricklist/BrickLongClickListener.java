/*
 * Long-click handler that passes the view's TAG_KEY_POSITION tag and the adapter's item id to the
 * adapter view's long-click listener, and returns that listener's result.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.view.View;

import com.Mobile.wallpaper.R;

class BrickLongClickListener implements View.OnLongClickListener {

    final BrickAdapterView adapterView;

    BrickLongClickListener(BrickAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapterView.onItemLongClickListener != null && adapterView.adapter != null) {
            int position = (int) view.getTag(R.id.TAG_KEY_POSITION);
            return adapterView.onItemLongClickListener.onItemLongClick(adapterView, view, position, adapterView.adapter.getItemId(position));
        } else {
            return false;
        }
    }
}
