/*
 * Backs a BaseAdapter with a single list that the adapter owns. Callers fill that list through
 * getItems, count and item lookups read it, and each item's id is its position.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<T>();

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
