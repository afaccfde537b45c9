/*
 * Feeds a view pager with one WallpaperPreviewFragment per wallpaper, passing each wallpaper in
 * the fragment's arguments under baseWallpaper. Until setWallpapers is called, the pager has no
 * pages and titles are null.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import java.util.List;

public class WallpaperPagerAdapter extends FragmentStatePagerAdapter  {

    private List<BaseWallpaper> wallpapers;

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new WallpaperPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseWallpaper", wallpapers.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    public String getTitle(int position) {
        return wallpapers == null ? null : wallpapers.get(position).getDisplayName();
    }

    public void setWallpapers(List<BaseWallpaper> wallpapers) {
        // Only stores the list reference and does not notify the pager of the change.
        this.wallpapers = wallpapers;
    }
}
