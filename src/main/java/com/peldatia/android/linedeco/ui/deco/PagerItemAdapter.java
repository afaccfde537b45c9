/*
 * PagerAdapter over an in-memory list whose pages are views from createView. Each view is added to
 * the container and is itself the page key, hence the identity check in isViewFromObject.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

abstract public class PagerItemAdapter<T> extends PagerAdapter {

    private final List<T> items;

    public PagerItemAdapter() {
        items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the live list; callers who change it must call notifyDataSetChanged for the pager to
     * see the new count.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = createView(container, position);
        container.addView(view);
        return view;
    }

    public abstract View createView(ViewGroup container, final int position);
}
