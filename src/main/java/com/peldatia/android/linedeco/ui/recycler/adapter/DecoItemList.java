/*
 * An ordered list of ItemHolder entries. The adapter copies a shared list and pushes the bound
 * item to the front, so first gives the newest item and next walks toward older entries.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DecoItemList {
    private List<ItemHolder> items = new ArrayList<ItemHolder>();

    public DecoItemList() {
    };

    public DecoItemList(DecoItemList clickableItemList) {
        copyFrom(clickableItemList);
    }

    /**
     * A null argument leaves the list unchanged. Otherwise the contents are replaced with the
     * other list's holder objects.
     */
    public void copyFrom(DecoItemList items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items.getItems());
        }
    }

    // Moves the item to the front of the list.
    public void push(ItemHolder item) {
        // Removing an existing entry first means each holder appears only once. Pushing B onto [A,
        // B] gives [B, A].
        if (items.contains(item)) {
            items.remove(item);
        }
        items.add(0, item);
    }

    public ItemHolder first() {
        return (items.isEmpty()) ? null : items.get(0);
    }

    public ItemHolder next(ItemHolder index) {

        if (items.isEmpty())
            return null;

        int position = items.indexOf(index);
        if (position == -1) {
            return null;
        }

        // Returns null when the item is last or not in the list. For [A, B], next(A) is B and
        // next(B) is null.
        return (++position >= items.size()) ? null : items.get(position);
    }

    public int firstPosition() {
        // Returns -1 for an empty list.
        return items.isEmpty() ? -1 : items.get(0).getPosition();
    }

    public <T> T nextData(ItemHolder index, Class<T> clazz) {
        ItemHolder clickable = next(index);
        return clickable == null ? null : clickable.castData(clazz);
    }

    List<ItemHolder> getItems() {
        return items;
    }

    public boolean bindView(View view) {
        ItemHolder clickable = first();
        boolean bound = false;
        if (clickable != null) {
            bound = true;
            clickable.setView(view);
        }
        return bound;
    }

    public View firstView() {
        ItemHolder item = first();
        return item == null ? null : item.getView();
    }
}
