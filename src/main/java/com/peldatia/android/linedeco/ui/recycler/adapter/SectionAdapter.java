/*
 * Stores an item list for every SectionType and converts adapter positions by adding up section
 * sizes. Binding looks up the item, resolves its ViewType from the deco type, data and span count,
 * and gives the holder a copy of the shared item list with this item pushed to the front, plus the
 * click listener. Each mutator changes one section list and then notifies with the translated
 * adapter position, so item changes must go through these methods to keep notifications in step.
 * The bottom-loading section holds one DataSpec that setLoading adds or removes and setViewState
 * updates.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.recycler.spec.common.DataSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.viewtype.ViewType;
import com.peldatia.android.linedeco.ui.recycler.viewtype.ViewTypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter whose items are kept in separate lists per section; adapter positions run through the
 * sections in declaration order.
 */
public class SectionAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = SectionAdapter.class.getSimpleName();


    /**
     * The constructor gives every SectionType constant, None included, its own list, so lookups by
     * section find a list.
     */
    private final HashMap<SectionType, List<T>> itemsByType = new HashMap<SectionType, List<T>>();

    private DecoType decoType = null;
    private ItemListListener listener = null;
    private DecoItemList itemList = new DecoItemList();
    /**
     * Stays -1 until setSpanCount is called. It is passed unchanged to ViewTypeFactory when view
     * types are resolved.
     */
    private int spanCount = -1;

    /**
     * A single placeholder reused for the bottom-loading row. setViewState writes the current
     * ViewState into it.
     */
    private DataSpec loadingItem = new DataSpec();
    private boolean loading = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder<T>) holder, position);
    }

    /**
     * Attach and detach are routed to onHolderBound and onHolderRecycled, which call the
     * superclass and then the holder's own hooks.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderBound((BaseHolder<T>) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderRecycled((BaseHolder<T>) holder);
    }

    
    public SectionAdapter(DecoType decoType) {
        this.decoType = decoType;
        for (SectionType sectionType : SectionType.values()) {
            itemsByType.put(sectionType, new ArrayList<T>());
        }
    }


    public BaseHolder<T> createHolder(ViewGroup parent, int viewType) {
        return ViewTypeFactory.createViewHolder(parent, viewType, decoType);
    }

    public void bindHolder(BaseHolder<T> holder, int position) {

        T data = getItem(position);
        // Each bind gets a fresh copy, so pushing this item never changes the shared itemList. The
        // holder's list starts with this item, followed by the shared entries.
        DecoItemList clickableItemList = new DecoItemList(itemList);

        ViewType viewType = ViewTypeFactory.findViewType(decoType, data, spanCount);
        // The new ItemHolder records the position of the first shared entry, or -1 when the shared
        // list is empty.
        clickableItemList.push(new ItemHolder(decoType, viewType, data, itemList.firstPosition(), position));

        holder.setClickInfo(clickableItemList);
        holder.setClickListener(listener);
        holder.bind(data);

    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionType sectionType : SectionType.values()) {
            count += getCount(sectionType);
        }
        return count;
    }

    public int getCount(SectionType sectionType) {
        return itemsByType.get(sectionType).size();
    }

    @Override
    public int getItemViewType(int index) {
        // Returns the ViewType ordinal, or -1 when the factory finds no type. createHolder
        // receives this same number as viewType.
        int value = -1;
        ViewType viewType = ViewTypeFactory.findViewType(decoType, getItem(index), spanCount);
        if (viewType != null) {
            value = viewType.ordinal();
        }
        return value;
    }

    public void onHolderBound(BaseHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onBind();
    }

    public void onHolderRecycled(BaseHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onRecycle();
    }

    public T getItem(int position) {

        // Example: if the first section in enum order holds 2 items and the next holds 5, position
        // 3 maps to the second section at index 1.
        SectionType sectionType = getSection(position);
        int sectionPosition = toSectionPosition(position);

        T data = null;
        List<T> items = itemsByType.get(sectionType);
        // A position past the last item gives section None and index -1, so null is returned
        // instead of an exception.
        if (items != null && sectionPosition != -1 && sectionType != SectionType.None) {
            data = items.get(sectionPosition);
        }
        return data;
    }

    public T getItem(SectionType sectionType, int position) {
        List<T> list = itemsByType.get(sectionType);
        T value = null;

        if (!list.isEmpty() && list.size() > position) {
            value = list.get(position);
        }

        return value;
    }


    public void setItemListListener(ItemListListener listener) {
        this.listener = listener;
    }

    public void setItemList(DecoItemList itemList) {
        // Copies the entries rather than keeping the caller's list. A null argument leaves the
        // current entries.
        this.itemList.copyFrom(itemList);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Adds up the sizes of the sections that come before the target in enum order. If earlier
     * sections hold 2 and 3 items, index 0 of the target maps to 5. A null section gives -1.
     */
    public int toAdapterPosition(SectionType sectionType, int position) {

        int offset = 0;
        int adapterPosition = -1;

        for (SectionType type : SectionType.values()) {

            if (type == sectionType) {
                adapterPosition = position + offset;
                break;
            } else {
                int count = itemsByType.get(type).size();
                offset += count;
            }
        }

        return adapterPosition;
    }

    /**
     * Does the reverse of toAdapterPosition by subtracting the sizes of earlier sections. A
     * position at or past the total count gives -1.
     */
    public int toSectionPosition(int position) {

        int offset = 0;
        int adapterPosition = -1;

        for (SectionType type : SectionType.values()) {
            int count = itemsByType.get(type).size();

            if (position < offset + count) {
                adapterPosition = position - offset;
                break;
            } else {
                offset += count;
            }
        }

        return adapterPosition;
    }

    public boolean isEmpty(SectionType sectionType) {
        return getCount(sectionType) == 0;
    }



    public SectionType getSection(int position) {
        int offset = 0;

        for (SectionType sectionType : SectionType.values()) {
            offset += itemsByType.get(sectionType).size();
            if (position < offset) {
                return sectionType;
            }
        }


        return SectionType.None;
    }


    public void add(SectionType sectionType, T object) {
        List<T> list = itemsByType.get(sectionType);

        int count = list.size();
        list.add(object);
        // The old size is the new item's index. Only earlier sections affect its offset, so
        // translating after the insert still gives the right position.
        notifyItemInserted(toAdapterPosition(sectionType, count));
    }

    public void add(SectionType sectionType, int index, T object) {
        List<T> list = itemsByType.get(sectionType);
        list.add(index, object);
        notifyItemInserted(toAdapterPosition(sectionType, index));
    }

    public void addAll(SectionType sectionType, List<T> objects) {
        List<T> list = itemsByType.get(sectionType);

        int count = list.size();
        list.addAll(objects);

        // One range notification covers the whole batch, starting at the old end of the section.
        notifyItemRangeInserted(toAdapterPosition(sectionType, count), objects.size());
    }

    public void set(SectionType sectionType, int position, T object) {
        List<T> list = itemsByType.get(sectionType);
        if (list.size() > position) {
            list.set(position, object);
            notifySectionItemChanged(sectionType, position);
        }
    }


    public boolean removeItem(SectionType sectionType, T object) {
        List<T> list = itemsByType.get(sectionType);

        // contains, indexOf and remove all use equals. With duplicates, the first equal item is
        // removed and its index is the one notified.
        if (!list.contains(object)) {
            return false;
        }

        int index = list.indexOf(object);

        if (index == -1) {
            return false;
        }

        if (!list.remove(object)) {
            return false;
        }

        notifyItemRemoved(toAdapterPosition(sectionType, index));

        return true;
    }

    public boolean removeAt(SectionType sectionType, int position) {
        List<T> list = itemsByType.get(sectionType);

        // A position at or past the section size returns false and changes nothing.
        if (list.size() <= position) {
            return false;
        }

        T data = list.remove(position);
        if (data == null) {
            return false;
        }

        notifyItemRemoved(toAdapterPosition(sectionType, position));
        return true;
    }


    public void notifySectionItemChanged(SectionType sectionType, int position) {
        int index = toAdapterPosition(sectionType, position);
        if (index > -1) {
            notifyItemChanged(index);
        }
    }


    public void clear(SectionType sectionType) {
        List<T> list = itemsByType.get(sectionType);
        // The start is computed before clearing. An empty section still sends a zero-length range
        // notification.
        int start = toAdapterPosition(sectionType, 0);

        int count = list.size();
        list.clear();

        notifyItemRangeRemoved(start, count);
    }

    public void clear() {
        for (SectionType sectionType : SectionType.values()) {
            // Sections are cleared one at a time in enum order, so each start is computed after
            // the earlier sections are already empty.
            clear(sectionType);
        }
    }


    public boolean contains(SectionType sectionType, T object) {
        List<T> list = itemsByType.get(sectionType);
        return list.contains(object);
    }



    public void setLoading(boolean isLoading) {
        loading = isLoading;

        // The contains check keeps at most one loading item. Turning loading off removes index 0
        // of BottomLoading, which returns false if that section is empty.
        if (loading) {
            if (!contains(SectionType.BottomLoading, (T)loadingItem)) {
                add(SectionType.BottomLoading, (T)loadingItem);
            }
        } else {
            removeAt(SectionType.BottomLoading, 0);
        }
    }


    public void setViewState(ViewState state) {
        Object object = getItem(SectionType.BottomLoading, 0);

        // Acts only when the first BottomLoading item is a DataSpec, so nothing happens while
        // loading is off. The item is changed in place and rebound through
        // notifySectionItemChanged.
        if (object instanceof DataSpec) {
            DataSpec spec = (DataSpec)object;
            spec.setData(state);
            notifySectionItemChanged(SectionType.BottomLoading, 0);
        }
    }
}
