/*
 * Extends Android's Adapter with what a brick list needs: requesting and resetting data,
 * per-position item heights measured against a parent, a column width, a data observer and a view
 * id.
 */
package com.peldatia.android.linedeco.ui.common.bricklist.adapter;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickDataObserver;

import java.util.List;

public interface BrickAdapter extends Adapter {
    void requestData();

    void resetAdapter();

    int getItemHeight(int position, ViewGroup parent);

    List getItemList();

    void setBrickDataListener(BrickDataObserver brickDataListener);

    int getAdapterViewId();

    void setColumnWidth(int columnWidth);

    void notifyDataSetChanged();
}
