/*
 * Checks runtime permissions, tracks which permission message keys have been shown, and shows an
 * OK/Cancel dialog whose OK button opens the app settings page. When KeyboardUtils reports that no
 * runtime permission is required, hasPermission and isMessageShown both return true.
 * showDialogWithOption records keys in a static list that isMessageShown reads and
 * clearShownMessages empties, so the record lasts for the process until it is cleared.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Because this is a list, showing the same key twice adds it twice, and contains still matches
     * the key.
     */
    private static final List<String> shownMessages = new ArrayList<String>();

    public static boolean hasPermission(String permission) {
        return !KeyboardUtils.isRuntimePermissionRequired() ||
                (android.support.v4.content.ContextCompat.checkSelfPermission(LineDecoApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent i = new Intent();
        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // A "package:" URI built from the application context's package name selects this app's
        // details page.
        i.setData(Uri.parse("package:" + LineDecoApplication.getAppContext().getPackageName()));
        try {
            // Any exception thrown while starting the settings screen is swallowed, so the caller
            // gets no signal that it failed.
            activity.startActivityForResult(i, 12354);
        } catch (Exception e) {
            //ignore
        }
    }

    public static boolean isMessageShown(String message) {
        return !KeyboardUtils.isRuntimePermissionRequired() ||
                (shownMessages.contains(message));
    }

    public static void clearShownMessages() {
        shownMessages.clear();
    }

    public static void showDialog(Activity activity, String messageKey, String messageContent,
                                  DialogInterface.OnClickListener onDismissListener) {
        showDialogWithOption(activity, messageKey, messageContent, true, onDismissListener);
    }

    public static void showDialogWithOption(Activity activity, String messageKey, String messageContent,
                                            boolean saveMessage,
                                            DialogInterface.OnClickListener onDismissListener) {
        if (saveMessage) {
            // The key is recorded before the dialog is shown, so isMessageShown returns true for
            // it as soon as this call runs, whether or not the user answers.
            shownMessages.add(messageKey);
        }
        MessageDialog dlg = new MessageDialog(activity);
        dlg.setMessage(messageContent);
        dlg.setButton(DialogInterface.BUTTON_POSITIVE,
                LineDecoApplication.getStringById(R.string.android_ok),
                new ActivityDialogListener(activity, onDismissListener));
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE,
                LineDecoApplication.getStringById(R.string.android_cancel),
                new ChainedDismissListener(onDismissListener));
        dlg.show();
    }

}
