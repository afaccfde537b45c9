/*
 * Builds the launcher UNINSTALL_SHORTCUT broadcast from a shortcut intent and name, plus a
 * duplicate flag set to true. The intent is kept by reference and read only when build runs, which
 * for queued requests is at send time.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;

class UninstallShortcutRequest implements ShortcutRequest {
    private Intent shortcutIntent;
    private String shortcutName;

    public UninstallShortcutRequest(Intent shortcutIntent, String shortcutName) {
        this.shortcutIntent = shortcutIntent;
        this.shortcutName = shortcutName;
    }

    public String getAction() {
        return "com.android.launcher.action.UNINSTALL_SHORTCUT";
    }

    @Override
    public Intent build() {
        Intent shortcut = new Intent();

        shortcut.setAction(getAction());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        shortcut.putExtra("duplicate", true);

        return shortcut;
    }

}
