/*
 * Feeds the preview ViewPager from the activity's itemSeqList, with one WallpaperPreviewFragment
 * per sequence. It tracks live fragments by position so that scroll handling can prepare
 * neighbouring pages. It also calls the activity's OnPreviewReadyListener when a visible primary
 * page is set, guarded by the activity's pendingLoad flag.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.api.ListType;

public class WallpaperPreviewPagerAdapter extends FragmentStatePagerAdapter {
    final WallpaperPreviewActivity owner;
    /**
     * Holds only pages that are instantiated and not yet destroyed; getFragmentAt returns null for
     * any other position.
     */
    private final SparseArray<WallpaperPreviewFragment> fragments = new SparseArray<WallpaperPreviewFragment>();


    public WallpaperPreviewPagerAdapter(WallpaperPreviewActivity owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new WallpaperPreviewFragment();
        Bundle bundle = new Bundle();
        // itemSeqList must hold an entry at position; each key set here is read back in the
        // fragment's onCreate.
        bundle.putInt("wallpaper_seq", owner.itemSeqList.get(position));
        bundle.putInt("position", position);
        ListType cacheType = owner.getCacheType();
        if (cacheType != null) {
            bundle.putString("cacheType", cacheType.name());
        }
        bundle.putInt("tabSeq", owner.getTabSeq());
        bundle.putInt("component_seq", owner.getComponentSeq());
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WallpaperPreviewFragment fragment = (WallpaperPreviewFragment) super.instantiateItem(container, position);
        // Also records fragments the base class restores instead of creating through getItem.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // A null list counts as an empty pager.
        if (owner.itemSeqList == null) {
            return 0;
        }
        return owner.itemSeqList.size();
    }

    public WallpaperPreviewFragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment current = (Fragment) object;
        // 처음으로 보여질때 보여지는상태이면 로딩.
        if (!owner.pendingLoad && owner.callback != null && current != null) {
            if (current.isVisible()) {
                owner.pendingLoad = true;
                owner.callback.onPreviewReady();
            }
        }
    }

    /**
     * onPreviewReady 호출될 콜백 설정
     */
    public void setPreviewReadyListener(OnPreviewReadyListener callback) {
        // The listener is stored on the activity, and setPrimaryItem reads it from there.
        owner.callback = callback;
    }


}
