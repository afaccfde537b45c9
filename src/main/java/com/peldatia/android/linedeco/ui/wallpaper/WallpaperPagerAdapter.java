/*
 * Pager adapter that creates one WallpaperDetailFragment per entry in pageIds, passing each one
 * the shared group sequence, list type, tab sequence and auto-refresh flag. Live fragments are
 * tracked by position from instantiateItem until destroyItem, so getFragment returns null for
 * pages not currently instantiated. A listener set with setPrimaryListener is told once, the first
 * time a visible fragment becomes the primary page.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.api.ListType;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private ListType decoType;
    private int groupSeq;
    /**
     * getPageIds hands out this live list and the page count is its size, so edits reach the pager
     * only after notifyDataSetChanged.
     */
    private final List<Integer> pageIds = new ArrayList<>();
    private final SparseArray<WallpaperDetailFragment> fragments = new SparseArray<>();
    private PagePrimaryListener primaryListener;
    private int tabSeq;
    private boolean autoRefresh = false;
    private boolean primaryNotified = false;

    public WallpaperPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, ListType listType, boolean autoRefresh) {
        super(fragmentManager);
        this.decoType = listType;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public int getCount() {
        return this.pageIds.size();
    }

    public List<Integer> getPageIds() {
        return this.pageIds;
    }

    @Override
    public Fragment getItem(int position) {
        WallpaperDetailFragment wallpaperDetailFragment = new WallpaperDetailFragment();
        // Each fragment's arguments capture groupSeq and tabSeq when the fragment is created, so
        // their setters must run before pages are built.
        wallpaperDetailFragment.setArguments(WallpaperDetailFragment.createArguments(this.pageIds.get(position).intValue(), this.groupSeq, this.decoType, this.tabSeq, this.autoRefresh));
        return wallpaperDetailFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WallpaperDetailFragment wallpaperDetailFragment = (WallpaperDetailFragment) super.instantiateItem(container, position);
        this.fragments.put(position, wallpaperDetailFragment);
        return wallpaperDetailFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.fragments.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // primaryNotified is never reset, so later page changes do not notify again; a page that
        // is not yet visible is skipped and checked again on the next setPrimaryItem call.
        if (!this.primaryNotified && this.primaryListener != null && fragment != null && fragment.isVisible()) {
            this.primaryNotified = true;
            this.primaryListener.onPrimaryPage();
        }
    }

    public void setPrimaryListener(PagePrimaryListener pagePrimaryListener) {
        this.primaryListener = pagePrimaryListener;
    }

    public void setTabSeq(int tabSeq) {
        this.tabSeq = tabSeq;
    }

    public WallpaperDetailFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    public void setGroupSeq(int groupSeq) {
        this.groupSeq = groupSeq;
    }
}
