/*
 * Chooses between two confirmation dialogs after an icon is added, using a default-preferences
 * flag that starts out true. The first call turns the flag off and shows the dialog with a body
 * text. Later calls show a dialog whose contents are hidden and whose body is empty.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;

public class IconAddDialogs {

    public static void showAddIconDialog(Activity activity, DialogCallback callback) {
        if(isFirstAddingIcon()){
            // The flag is cleared before the dialog is shown, so a dialog dismissed without
            // confirming still counts as the first use.
            setFirstAddingIcon(false);
            FirstUseDialog dialog = new FirstUseDialog(activity, activity.getString(R.string.android_icon_added_to_home),
                    activity.getString(R.string.android_deco_pack_firstuse_dialog_body2), callback);
            dialog.show();
        } else {
            AddedDialog dialog = new AddedDialog(activity, activity.getString(R.string.android_icon_added_to_home), "", callback);
            dialog.hideContents();
            dialog.show();
        }
    }

    private static boolean isFirstAddingIcon() {
        return PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getAppContext()).getBoolean("isFirstAddingIcon", true);
    }

    private static void setFirstAddingIcon(Boolean didAddingIcon) {
        Context context = LineDecoApplication.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("isFirstAddingIcon", didAddingIcon);
        // commit writes synchronously, so the flag is stored before the dialog appears.
        editor.commit();
    }
}
