/*
 * Click handler for brick views. It forwards a click to the adapter view's item click listener,
 * passing the position from the view's TAG_KEY_POSITION tag and the adapter's item id for that
 * position.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.view.View;

import com.Mobile.wallpaper.R;

class BrickClickListener implements View.OnClickListener {

    final BrickAdapterView adapterView;

    BrickClickListener(BrickAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void onClick(View view) {
        if (adapterView.onItemClickListener != null && adapterView.adapter != null) {
            // The cast unboxes the tag, so a clicked view without an Integer position tag throws
            // here.
            int position = (int) view.getTag(R.id.TAG_KEY_POSITION);
            adapterView.onItemClickListener.onItemClick(adapterView, view, position, adapterView.adapter.getItemId(position));
        }
    }
}
