/*
 * Feeds a ViewPager from the activity's seqList, creating one GalleryPreviewFragment per position
 * with its seq, position, tab seq and optional cache type as arguments. Attached fragments are
 * tracked by position between instantiateItem and destroyItem so the page-change listeners can
 * reach them. The page load listener fires when a visible fragment becomes primary while the
 * activity is not pending.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.api.ListType;

/**
 * Pager over activity.seqList that builds one GalleryPreviewFragment per seq.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    final GalleryPreviewActivity activity;
    /**
     * Holds only fragments the pager currently has attached; getFragmentAt returns null for any
     * position outside that window.
     */
    private final SparseArray<GalleryPreviewFragment> fragmentMap = new SparseArray<>();

    private PageLoadListener pageLoadListener;

    public GalleryPagerAdapter(GalleryPreviewActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        GalleryPreviewFragment fragment = new GalleryPreviewFragment();
        Bundle args = new Bundle();
        // seqList.get throws for a position past the list, so getCount must report the same list
        // the pager was last notified about.
        args.putInt("gallery_seq", activity.seqList.get(position));
        args.putInt("position", position);
        args.putInt("tabSeq", activity.getTabSeq());
        ListType listType = activity.getCacheType();
        if (listType != null) {
            // The enum name is stored so the fragment can rebuild the type through
            // ListType.fromName; a null type leaves the key absent.
            args.putString("cacheType", listType.name());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GalleryPreviewFragment fragment = (GalleryPreviewFragment) super.instantiateItem(container, position);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentMap.remove(position);
    }

    @Override
    public int getCount() {
        return activity.seqList == null ? 0 : activity.seqList.size();
    }

    public GalleryPreviewFragment getFragmentAt(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // pending is set before the callback runs, so while it stays true, later primary-item
        // changes do not request another load.
        if (!activity.pending && pageLoadListener != null && fragment != null
                && fragment.isVisible()) {
            activity.pending = true;
            pageLoadListener.onLoadRequested();
        }
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }
}
