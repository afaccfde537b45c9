/*
 * Pager adapter that owns its seq list, which callers fill through getSeqList, and builds one
 * GalleryDetailFragment per seq from the tab seq, cache type, item order and detail mode. Attached
 * fragments are tracked by position for getPreviewFragment. The ready listener is notified the
 * first time a visible fragment becomes primary.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.api.ListType;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getSeqList returns this list itself, so callers change it in place and must call
     * notifyDataSetChanged afterwards.
     */
    private final List<Integer> seqList = new ArrayList<>();
    private final SparseArray<GalleryDetailFragment> fragmentMap = new SparseArray<>();
    private ListType cacheType;
    private int itemOrder;
    private boolean detailMode = false;

    /**
     * Never reset, so onPreviewReady fires at most once per adapter instance.
     */
    private boolean readyNotified = false;
    private PreviewReadyListener pageReadyListener;

    /**
     * Read when getItem runs, so setTabSeq only affects fragments created after the call.
     */
    private int tabSeq;

    public PreviewPagerAdapter(FragmentManager fm, ListType cacheType, int itemOrder, boolean detailMode) {
        super(fm);
        this.cacheType = cacheType;
        this.itemOrder = itemOrder;

        this.detailMode = detailMode;
    }

    @Override
    public int getCount() {
        return seqList.size();
    }

    public List<Integer> getSeqList() {
        return seqList;
    }


    @Override
    public Fragment getItem(int position) {
        GalleryDetailFragment fragment = new GalleryDetailFragment();
        fragment.setArguments(GalleryDetailFragment.createArguments(seqList.get(position), tabSeq, this.cacheType, this.itemOrder, detailMode));
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GalleryDetailFragment fragment = (GalleryDetailFragment) super.instantiateItem(container, position);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentMap.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the fragment that instantiateItem returned for this position.
        Fragment fragment = (Fragment) object;
        if (!readyNotified && pageReadyListener != null && fragment != null
                && fragment.isVisible()) {
            readyNotified = true;
            pageReadyListener.onPreviewReady();
        }
    }

    public void setPageReadyListener(PreviewReadyListener pageReadyListener) {
        this.pageReadyListener = pageReadyListener;
    }

    public GalleryDetailFragment getPreviewFragment(int position){
        // Returns null for positions the pager has not attached or has already destroyed.
        return fragmentMap.get(position);
    }

    public void setTabSeq(int tabSeq){
        this.tabSeq  = tabSeq;
    }

}
