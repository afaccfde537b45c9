/*
 * Pools detached brick views by the view type in their BrickLayoutParams, with one FIFO queue per
 * type. recycle appends a view to its type's queue, and getRecycledView takes the oldest view of
 * the requested type, or returns null when none is pooled.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

public class ViewRecycler {

    private SparseArray<Queue<View>> viewPools;

    public ViewRecycler() {
        viewPools = new SparseArray<>();
    }

    /**
     * Empties each queue but keeps the type keys, so later recycles reuse the same queues.
     */
    public void clear() {
        if (viewPools != null) {
            int size = viewPools.size();
            for (int i = 0; i < size; i++) {
                int viewType = viewPools.keyAt(i);
                Queue<View> viewList = viewPools.get(viewType);
                if (viewList != null) {
                    viewList.clear();
                }
            }
        }
    }

    public void recycle(View view) {
        if (view == null || viewPools == null) {
            return;
        }
        // The cast throws ClassCastException for views whose params are not BrickLayoutParams;
        // views with null params or a negative type are not pooled.
        BrickLayoutParams brickLayoutParams = (BrickLayoutParams) view.getLayoutParams();

        if (brickLayoutParams == null) {
            return;
        }

        int viewType = brickLayoutParams.getViewType();

        if (viewType < 0) {
            return;
        }

        view.setLayoutParams(brickLayoutParams);

        if (viewPools.get(viewType) == null) {
            viewPools.put(viewType, new LinkedList<View>());
        }

        viewPools.get(viewType).add(view);
    }

    public View getRecycledView(int viewType) {

        if (viewPools == null) {
            return null;
        }

        if (viewPools.size() == 0) {
            return null;
        }

        Queue<View> viewList = viewPools.get(viewType);

        if (viewList != null) {
            if (!viewList.isEmpty()) {
                // poll takes the oldest pooled view and removes it, so no view is handed out twice
                // without being recycled again.
                return viewList.poll();
            }
        }
        return null;
    }
}
