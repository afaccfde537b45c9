/*
 * Forwards a tap on the state view to the holder's listener with the holder's click info, without
 * checking the locked flag.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final ContentHolder holder;

    ContentClickListener(ContentHolder contentHolder) {
        holder = contentHolder;
    }

    @Override
    public void onClick(View view) {
        holder.getClickListener().onItemClick(holder.getClickInfo());
    }
}
