/*
 * For content-section changes, strips the trailing WrapSpec placeholders, applies the change
 * through SectionAdapter, then appends a fresh set of placeholders. Changes to other sections pass
 * straight through. Each step sends its own item notifications, so observers see separate removals
 * and inserts rather than one combined change.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;

import java.util.List;

/**
 * Keeps the content section filled up to a whole grid row with placeholder items.
 */
public class GridPaddingAdapter<T> extends SectionAdapter<T> {
    private static final String TAG = GridPaddingAdapter.class.getSimpleName();


    /**
     * A single shared instance, added once per padding slot, so the list can hold it several
     * times.
     */
    private final WrapSpec paddingItem = new WrapSpec();

    /**
     * Its span count is read each time padding is computed, so a span change takes effect at the
     * next content change.
     */
    private RecyclerView.LayoutManager layoutManager;


    public GridPaddingAdapter(DecoType decoType, RecyclerView.LayoutManager lm) {
        super(decoType);
        layoutManager = lm;
    }


    @Override
    public void add(SectionType sectionType, int index, T object) {
        if (sectionType != SectionType.Content) {
            super.add(sectionType, index, object);
        } else {
            removeTrailingPadding();
            super.add(sectionType, index, object);
            addPadding();
        }
    }

    @Override
    public void add(SectionType sectionType, T object) {
        if (sectionType != SectionType.Content) {
            super.add(sectionType, object);
        } else {
            removeTrailingPadding();
            super.add(sectionType, object);
            addPadding();
        }
    }

    @Override
    public void addAll(SectionType sectionType, List<T> object) {
        if (sectionType != SectionType.Content) {
            super.addAll(sectionType, object);
        } else {
            removeTrailingPadding();
            super.addAll(sectionType, object);
            addPadding();
        }
    }

    @Override
    public boolean removeItem(SectionType sectionType, T object) {
        boolean result = false;
        if (sectionType != SectionType.Content) {
            result = super.removeItem(sectionType, object);
        } else {
            removeTrailingPadding();
            result = super.removeItem(sectionType, object);
            addPadding();
        }
        return result;
    }

    @Override
    public boolean removeAt(SectionType sectionType, int index) {
        boolean result = false;
        if (sectionType != SectionType.Content) {
            result = super.removeAt(sectionType, index);
        } else {
            removeTrailingPadding();
            result = super.removeAt(sectionType, index);
            addPadding();
        }
        return result;
    }

    /**
     * Walks back from the last content item and stops at the first item that is not a placeholder,
     * so placeholders earlier in the list stay. Removal calls the superclass directly, which
     * bypasses the padding logic in this class's removeAt.
     */
    private void removeTrailingPadding() {
        int pos = getCount(SectionType.Content)-1;
        for (; pos >= 0; pos--) {
            Object data = getItem(SectionType.Content, pos);
            if (!(data instanceof WrapSpec)) {
                break;
            }
            super.removeAt(SectionType.Content, pos);
        }
    }

    private void addPadding() {
        int count = paddingNeeded(getCount(SectionType.Content));

        for (int i = 0; i < count; i++) {
            // The cast is unchecked, so a list typed as T holds a WrapSpec.
            super.add(SectionType.Content, (T) paddingItem);
        }
    }



    private int paddingNeeded(int count) {
        int spanCount = spanCount();
        // With 4 spans and 10 items, 10 % 4 = 2, so 2 placeholders fill the row. With 8 items none
        // are added.
        count %= spanCount;
        return (count != 0 ? spanCount - count : 0);
    }

    private int spanCount() {
        int spanCount = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Any other manager counts as one span, which makes the padding zero.
            spanCount = 1;
        }
        return spanCount;
    }

}
