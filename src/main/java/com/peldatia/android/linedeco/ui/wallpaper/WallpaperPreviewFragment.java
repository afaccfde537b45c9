/*
 * Shows one wallpaper page of the preview pager. onCreate reads the page arguments, and
 * onActivityCreated binds the image, background and loading views. loadWallpaper then shows a
 * cached color or the loading state and sends extra requests that depend on the list type. It then
 * fetches the wallpaper through WallpaperPreviewLoadCallback. That callback stores the wallpaper,
 * saves its color in the activity through setPreviewProgress and starts the image load. The colors
 * are kept per pager position, so a cached page shows its color before its image arrives.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyDownloadImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.dialog.BaseDialog;
import com.peldatia.android.linedeco.util.PermissionHelper;

/**
 * Shows one wallpaper page in the preview pager. WallpaperPreviewPagerAdapter creates it with the
 * arguments that onCreate reads back.
 */
public class WallpaperPreviewFragment extends Fragment {

    protected static final String TAG = WallpaperPreviewFragment.class.getSimpleName();

    /**
     * Sequence of the shown wallpaper, used both for the cache check and for the fetch.
     */
    private int wallpaperSeq;

    /**
     * Null until WallpaperPreviewLoadCallback sets it, which happens before the image load starts.
     */
    BaseWallpaper wallpaper;

    private int tabSeq;

    private int componentSeq;

    private boolean usbErrorShown = false;

    /**
     * Pager index of this page; colors are saved only while it is not -1.
     */
    private int position = -1;

    /**
     * Null when the "cacheType" argument is absent; loadWallpaper then sends no extra request.
     */
    private ListType cacheType = null;

    VolleyDownloadImageView imageView;

    /**
     * Null before onActivityCreated and after onDestroy; the callbacks check it before use.
     */
    EmptyViewController loadingView;

    private ViewGroup contentView;

    private ImageView backgroundImageView;

    View.OnClickListener closeClickListener = new CloseClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key read here is written by WallpaperPreviewPagerAdapter.getItem; a missing int
        // key reads as 0.
        wallpaperSeq = getArguments().getInt("wallpaper_seq");
        position = getArguments().getInt("position");
        String type = getArguments().getString("cacheType");
        if (type != null) {
            cacheType = ListType.fromName(type);
        }
        tabSeq = getArguments().getInt("tabSeq");
        componentSeq = getArguments().getInt("component_seq");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallpaper_preview_image_item, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound here, so this must run before a result arrives. The load callback
        // uses imageView, and a cached color uses backgroundImageView.
        imageView = (VolleyDownloadImageView) getView().findViewById(R.id.wallpaper_preview_image);
        imageView.setOnClickListener(closeClickListener);
        contentView = (ViewGroup) getView().findViewById(R.id.wallpaper_preview_content);
        backgroundImageView = (ImageView) getView().findViewById(R.id.wallpaper_preview_background_image);
        setupLoadingView();
    }

    @Override
    public void onDestroy() {
        if (loadingView != null) {
            // Clearing it makes late callbacks skip the loading view.
            loadingView = null;
        }
        super.onDestroy();
    }

    protected void setupLoadingView() {
        loadingView = EmptyViewController.create(getActivity());
        loadingView.setTargetView(contentView);
        // A click on the error view runs loadWallpaper again.
        loadingView.setErrorClickListener(new WallpaperPreviewRetryClickListener(this));
    }

    public void loadWallpaper() {
        // A cached wallpaper shows its saved color at once instead of the loading state; the fetch
        // below runs in both cases.
        if (ApiCacheManager.hasWallpaper(wallpaperSeq)) {
            applyBackgroundColor();
        } else {
            if (loadingView != null) {
                loadingView.setState(EmptyViewState.LOADING);
            }
        }
        // COLLECTION sends componentSeq and TAB_LIST sends tabSeq; other types send neither.
        if (cacheType != null) {
            if (cacheType.equals(ListType.COLLECTION)) {
                ApiManager.fetchPositive(componentSeq);
            } else if (cacheType.equals(ListType.TAB_LIST)) {
                ApiManager.deleteById(tabSeq);
            }

        }
        // WallpaperPreviewLoadCallback receives the result and starts the image load.
        ApiManager.fetchWallpaper(true, wallpaperSeq, 0, new WallpaperPreviewLoadCallback(this));
    }

    private void applyBackgroundColor() {
        if (!isSaveBlocked()) {
            // Reads the color that setPreviewProgress saved for this position; -1 is skipped.
            int color = ((WallpaperPreviewActivity) getActivity()).getPosition(position);
            if (color != -1) {
                try {
                    // Keeps the low 24 bits and parses them back as six hex digits, so the alpha
                    // becomes full. For example, 0x00336699 becomes "#336699" and then 0xFF336699.
                    color = Color.parseColor(String.format("#%06X", 0xFFFFFF & color));
                    backgroundImageView.setBackgroundColor(color);
                    if (loadingView != null) {
                        // The loading view switches to content only when a color was applied.
                        loadingView.setState(EmptyViewState.CONTENT);
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        }

    }

    /**
     * Saves the given value under this page's position in the activity, under the same conditions
     * under which applyBackgroundColor reads it.
     */
    final void setPreviewProgress(int progress) {
        if (!isSaveBlocked()) {
            ((WallpaperPreviewActivity) getActivity()).putPosition(position, progress);
        }
    }

    /**
     * Saving and reading a color both need an attached WallpaperPreviewActivity.
     */
    private boolean isSaveBlocked() {
        return getActivity() == null
               || !(getActivity() instanceof WallpaperPreviewActivity)
               || position == -1 // 포지션값이 없음
               || !PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE); // 그리고 저장권한이 없음.
    }

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }

    final boolean shouldCheckUpdate() {
        // False when there are no arguments or no "check_update" key. WallpaperPreviewPagerAdapter does
        // not put this key.
        return getArguments() != null ? getArguments().getBoolean("check_update", false) : false;
    }

    final void showUsbErrorDialog() {
        // Called by the image load listener when a load times out while write permission is
        // granted.
        BaseDialog dialog = new WallpaperPreviewUsbErrorDialog(this, getActivity(), "", LineDecoApplication.getStringById(R.string.android_wallpaper_download_usb_error));
        dialog.prepare();
        dialog.show();
        usbErrorShown = true;
    }

}
