/*
 * Base RecyclerView holder that keeps the bound item, the click info and the item listener, and
 * routes taps on its clickable views to that listener through ItemClickListener. ItemClickListener
 * reads clickInfo only when a tap happens, so setClickInfo must run before the first tap. Setting
 * locked makes ItemClickListener ignore every tap. bindTo hands a nested SectionAdapter the
 * listener, a new DecoItemList built from clickInfo, and the span count.
 */
package com.peldatia.android.linedeco.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;

/**
 * 기준이 되는 ViewHolder, ItemClickListener 지원
 *
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    private T data = null;
    DecoItemList clickInfo = null;
    ItemListListener clickListener = null;
    boolean locked;

    public void bind(T c) {
        this.data = c;
    }

    public int[] getClickableIds() {
        return null;
    }

    public void setClickListener(ItemListListener listener) {
        clickListener = listener;
        // Clickable ids are read only once, here, so a subclass must already return its final ids
        // from getClickableIds when this is called.
        EventHelper.setOnClickListener(itemView, getClickableIds(), new ItemClickListener(this));
    }

    public ItemListListener getClickListener() {
        return clickListener;
    }

    public void setClickInfo(DecoItemList info) {
        clickInfo = info;
    }

    public DecoItemList getClickInfo() {
        return new DecoItemList(clickInfo);
    }

    public void onBind() {
    }

    public void onRecycle() {
    }

    public BaseHolder(View itemView) {
        super(itemView);
    }

    protected void bindTo(SectionAdapter adapter, int spanCount) {
        if (adapter != null) {
            adapter.setItemListListener(getClickListener());
            adapter.setItemList(getClickInfo());
            adapter.setSpanCount(spanCount);
        }
    }

    protected void setLocked(boolean lock) {
        locked = lock;
    }
}
