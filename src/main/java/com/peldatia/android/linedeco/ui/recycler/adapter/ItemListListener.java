/*
 * Callback handed to each bound holder together with that holder's item list.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

public interface ItemListListener {
    public void onItemClick(DecoItemList items);
}
