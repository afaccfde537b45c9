/*
 * Builds the launcher INSTALL_SHORTCUT broadcast from an intent, a name and a private copy of the
 * icon bitmap taken at construction.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;
import android.graphics.Bitmap;

class InstallShortcutRequest implements ShortcutRequest {
    private Intent shortcutIntent;
    private String shortcutName;
    private Bitmap shortcutIcon;

    public InstallShortcutRequest(Intent shortcutIntent, String shortcutName, Bitmap shortcutIcon) {
        this.shortcutIntent = shortcutIntent;
        this.shortcutName = shortcutName;

        // getConfig can return null, in which case ARGB_8888 is used so the copy gets a valid
        // config. The copy keeps the source's mutability and is a separate bitmap, so the caller
        // may recycle the source afterwards. A null icon is not accepted here.
        Bitmap.Config config = shortcutIcon.getConfig();
        if(config == null){
            config = Bitmap.Config.ARGB_8888;
        }

        this.shortcutIcon = shortcutIcon.copy(config, shortcutIcon.isMutable());
    }

    public String getAction() {
        return "com.android.launcher.action.INSTALL_SHORTCUT";
    }

    @Override
    public Intent build() {
        Intent shortcut = new Intent();

        shortcut.setAction(getAction());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutIcon);

        return shortcut;
    }

}
