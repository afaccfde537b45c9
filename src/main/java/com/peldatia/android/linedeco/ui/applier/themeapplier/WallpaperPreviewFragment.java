/*
 * Shows one wallpaper preview from a BaseWallpaper passed as the "baseWallpaper" argument.
 * onCreate reads that argument, so it has to be set before the fragment is created, and
 * onViewCreated then chooses the image source.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;

public class WallpaperPreviewFragment extends Fragment {

    private BaseWallpaper wallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaper = (BaseWallpaper) getArguments().getSerializable("baseWallpaper");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_theme_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatioImageView imageView = (RatioImageView) view.findViewById(R.id.apply_theme_wallpaper_preview);

        // Wallpaper sequence -999 shows the device's current wallpaper drawable from
        // WallpaperManager. Any other sequence loads the thumbnail URL with the two drawables
        // given to PlaceholderImageLoader.
        if (wallpaper.getWallpaperSeq() == -999) {
            WallpaperManager manager = WallpaperManager.getInstance(getActivity());
            imageView.setImageDrawable(manager.getDrawable());
        }
        else {
            imageView.setImageUrl(wallpaper.getThumbnailUrl(),
                    new PlaceholderImageLoader(
                            R.drawable.transparent,
                            R.drawable.no_wallpaper2_xml, null));
        }
    }
}
