/*
 * Two-button dialog for using a wallpaper: the first button leads to onLinedecoCropChosen and the
 * second to onProfileSaveChosen, both only after a download handled by
 * WallpaperApplyDialogListener. The profile button is hidden in the constructor for logged-in
 * non-Line accounts.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.dialog.ShareLinkCallback;
import com.peldatia.android.linedeco.util.StringUtils;

public abstract class WallpaperApplyDialog extends ShareLinkCallback {
    
    public static final String TAG = WallpaperApplyDialog.class.getSimpleName();
    
    BaseWallpaper wallpaper;
    /**
     * Package-private because WallpaperApplyDialogListener reads both fields on success.
     */
    boolean profileMode;
    
    public WallpaperApplyDialog(Context context, BaseWallpaper wallpaper, boolean profileMode) {
        super(context, context.getString(R.string.android_wallpaper_set_as_wallpaper), context
                .getString(R.string.android_wallpaper_save_in_lineprofile));
        this.wallpaper = wallpaper;
        this.profileMode = profileMode;
        // Runs after super(...) returns; button02 is null-checked before use.
        hideProfileButtonIfNeeded();
    }
    
    private void hideProfileButtonIfNeeded() {
        // Users logged in with a non-LINE account do not see the LINE profile button
        if (SessionManager.isLoggedIn()) {
            if (!SessionManager.isLine() && button02 != null) {
                button02.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onFirstButton() {
        applyWithAction(ApplyAction.LINEDECO_CROP);
    }
    
    @Override
    public void onSecondButton() {
        applyWithAction(ApplyAction.SAVE_TO_LINE_PROFILE);
    }
    
    private void applyWithAction(ApplyAction action) {
        // Requires an Activity context, otherwise the cast throws.
        Activity activity = (Activity) context;
        // The first argument is true only when a filtered image path is set, as in
        // WallpaperApplier.applyWallpaperDirect.
        WallpaperDownloader.applyWallpaper(StringUtils.isNotEmpty(wallpaper.getFilteredImagePath()), activity, wallpaper,
                new WallpaperApplyDialogListener(this, action, activity));
    }
    
    @Override
    public void show() {
        super.show();
    }
    
    public abstract void onLinedecoCropChosen();
    
    public abstract void onProfileSaveChosen();
}
