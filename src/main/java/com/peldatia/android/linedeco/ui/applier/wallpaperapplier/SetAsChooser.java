/*
 * Lists crop-capable apps plus app-specific items in a dialog and routes the user's pick either
 * straight to an abstract callback or through a wallpaper download first. show() builds the list
 * with populateChooser and shows a toast instead if that fails. For downloads, startAction hands
 * the pick to SetAsChooserListener, which calls onIntentChosen or onCustomCropChosen after
 * success.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.List;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.ui.dialog.AppListDialog;
import com.peldatia.android.linedeco.ui.dialog.FriendsSelectCallback;

public abstract class SetAsChooser extends AppListDialog {
    
    public static final String TAG = SetAsChooser.class.getSimpleName();
    
    /**
     * Package-private because SetAsChooserListener reads wallpaper and profileMode when a download
     * succeeds.
     */
    BaseWallpaper wallpaper;
    boolean profileMode;
    
    public SetAsChooser(Context context, BaseWallpaper wallpaper, boolean profileMode) {
        super(context, context.getString(R.string.android_set_as));
        this.wallpaper = wallpaper;
        this.profileMode = profileMode;
    }
    
    private boolean populateChooser() {
        PackageManager packageManager = context.getPackageManager();
        // Without a PackageManager no apps can be listed, so show() toasts an error instead of
        // opening the dialog.
        if (packageManager == null) {
            return false;
        }
        
        List<ResolveInfo> packages = WallpaperSetHelper.queryCropApps(context, packageManager);
        for (ResolveInfo app : packages) {
            addApp(app);
        }
        
        String homeApp = LauncherIconReader.getHomePackageName(context);
        if (homeApp != null && homeApp.equals("com.peldatia.launcher")) {
            // Move the launcher's own entry to the top of the list
            for (int i = 0; i < items.size(); i++) {
                FriendsSelectCallback item = items.get(i);
                ResolveInfo app = item.getInfo();
                if (app != null && app.activityInfo != null && app.activityInfo.packageName != null) {
                    if (app.activityInfo.packageName.equals("com.peldatia.launcher")) {
                        // Moving the item at i shifts earlier items up one, so i++ lands on the
                        // next unchecked item; each match moves. Example: [A, L1, B, L2] becomes
                        // [L1, A, B, L2] at i=1 and [L2, L1, A, B] at i=3.
                        items.remove(item);
                        items.add(0, item);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        
        // Reduces to not logged in, or logged in with Line; only other logged-in accounts lose the
        // profile item.
        if (!SessionManager.isLoggedIn() || (SessionManager.isLoggedIn() && SessionManager.isLine())) {
            addItem(R.drawable.ic_line, context.getString(R.string.android_wallpaper_save_in_lineprofile), -1);
        }
        return true;
    }
    
    @Override
    public void show() {
        if (!populateChooser()) {
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        } else {
            super.show();
        }
    }
    
    @Override
    public void onAppSelected(ResolveInfo app, boolean isIntentItem, String tag, int position) {
        if (!isIntentItem) {
            // Non-intent items are told apart only by comparing tag to these string resources;
            // profile save and gallery fire their callbacks without downloading, and a tag
            // matching none does nothing.
            if (matchesString(R.string.android_wallpaper_save_in_lineprofile, tag)) {
                onProfileSaveChosen();
            } else if (matchesString(R.string.android_title_gallery, tag)) {
                onGalleryChosen();
            } else if (matchesString(R.string.android_point_used_wallpaper, tag)) {
                startAction(SetAsAction.CUSTOM_CROP, app);
            }
        } else {
            startAction(SetAsAction.INTENT_CROP, app);
        }
    }
    
    private boolean matchesString(int resId, String tag) {
        // A null tag would throw here, so non-intent items need a tag.
        return tag.contentEquals(context.getString(resId));
    }
    
    private void startAction(SetAsAction action, Object data) {
        // The cast requires the dialog to have been built with an Activity context.
        Activity activity = (Activity) context;
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, new SetAsChooserListener(this, action, data, activity));
    }
    
    public abstract void onProfileSaveChosen();
    
    public abstract void onIntentChosen(ResolveInfo app);
    
    public abstract void onGalleryChosen();
    
    public abstract void onCustomCropChosen();
}
