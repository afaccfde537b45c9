/*
 * Entry point for using a wallpaper: it opens a two-button WallpaperSetDialog or a
 * WallpaperSetAsChooser, or applies directly, and receives results through four abstract
 * callbacks. Both UIs call back into this object, and the gallery pick re-enters
 * applyWallpaperDirect. profileMode is shared state set by each apply call and read later by the
 * listeners.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;
import com.peldatia.android.linedeco.ui.dialog.ConfirmCallback;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

public abstract class WallpaperApplier {

    Context context;
    /**
     * Read by listeners when a download succeeds, so it reflects the most recent apply call, not
     * the one that started the download.
     */
    boolean profileMode = false;
    /**
     * Attached only to the chooser, so cancelling WallpaperSetDialog logs no cancel event.
     */
    ConfirmCallback cancelListener = new WallpaperApplierCancelListener(this);

    public WallpaperApplier(Context context) {
        this.context = context;
    }

    public void applyWallpaperDirect(BaseWallpaper wallpaper, boolean profileMode) {
        this.profileMode = profileMode;
        Activity activity = (Activity) context;
        // The first argument is true only when the wallpaper has a non-empty filtered image path.
        WallpaperDownloader.applyWallpaper(StringUtils.isNotEmpty(wallpaper.getFilteredImagePath()), activity, wallpaper,
                new WallpaperApplierListener(this, wallpaper, activity));
    }

    public void applyWallpaper(BaseWallpaper wallpaper, boolean profileMode, boolean showGallery) {
        this.profileMode = profileMode;
        // The dialog is the fallback when DecoUtils.isSonyDevice() is true or no crop app is
        // available; otherwise the chooser opens.
        if (DecoUtils.isSonyDevice() || !WallpaperSetHelper.isCropAppAvailable(context)) {
            showWallpaperDialog(wallpaper);
            return;
        }
        showSetAsChooser(wallpaper, showGallery);
    }

    public void openFilter(Activity activity, BaseWallpaper wallpaper) {
        // 784 is the request code the result carries back to the activity's onActivityResult.
        activity.startActivityForResult(WallpaperFilterActivity.createIntent(activity, wallpaper), 784);
    }

    private void showWallpaperDialog(BaseWallpaper wallpaper) {
        WallpaperSetDialog applyDialog = new WallpaperSetDialog(this, context, wallpaper, profileMode, wallpaper);
        applyDialog.show();
    }

    private void showSetAsChooser(BaseWallpaper wallpaper, boolean showGallery) {
        SetAsChooser setAsChooser = new WallpaperSetAsChooser(this, context, wallpaper, profileMode, wallpaper);
        setAsChooser.setConfirmCallback(cancelListener);
        if (showGallery) {
            // Added before show() calls populateChooser.
            setAsChooser.addItem(R.drawable.ic_select_download, LineDecoApplication.getAppContext()
                    .getString(R.string.android_title_gallery), -1);
        }
        setAsChooser.show();
    }

    public abstract void onWallpaperApplied();

    public abstract void onSetWallpaper(BaseWallpaper wallpaper);

    public abstract void onSetWithIntent(BaseWallpaper wallpaper, ResolveInfo app);

    public abstract void onProfileSaved(BaseWallpaper wallpaper);
}
