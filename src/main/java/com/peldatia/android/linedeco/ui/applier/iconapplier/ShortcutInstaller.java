/*
 * Prepares an app intent for use as a home-screen shortcut and hands it to the queue. It forces
 * ACTION_MAIN, swaps a dialer component for a resolved launch intent, and converts browser intents
 * to search intents when that helper is available. It then sets task flags and extras, scales the
 * icon, queues removal of old shortcuts, and finally queues the install.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutInstaller {

    public static final String TAG = ShortcutInstaller.class.getSimpleName();

    public static void installShortcut(Context context, Intent intent, Bitmap bitmap, String title) {
        // A null context, intent or bitmap returns quietly. A null title passes this check, but
        // the queue then drops both the uninstall and install requests.
        if (context == null || intent == null || bitmap == null) {
            return;
        }
        // The caller's intent object is changed in place from here on, unless it is replaced
        // below.
        intent.setAction(Intent.ACTION_MAIN);

        if (isDialerIntent(intent)) {
            intent = ShortcutIconUtils.resolveLaunchIntent(intent);
        }

        if (SearchIntentHelper.isAvailable()) {
            if (SearchIntentHelper.isBrowserIntent(intent)) {
                intent = SearchIntentHelper.toSearchIntent(intent);
            }
        }
        addShortcut(context, intent, title, bitmap);
    }

    private static void addShortcut(Context context, Intent intent, String title, Bitmap bitmap) {
        // Converted search intents keep their own flags. Every other intent gets NEW_TASK plus
        // RESET_TASK_IF_NEEDED, and setFlags replaces any flags it had.
        if (!SearchIntentHelper.isAvailable() || !SearchIntentHelper.isBrowserIntent(intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        
        intent.putExtra("isShortcutType ", true);
        intent.putExtra("timestamp", System.currentTimeMillis()); //timestamp

        bitmap = ShortcutIconUtils.scaleIcon(bitmap);

        // Removals are queued before the install, so they are sent first.
        LauncherShortcutSender.send(context, intent, title);
        enqueueShortcut(context, intent, title, bitmap);
    }

    /**
     * 만들어진 shortcut을 큐에 집어넣는다.
     *
     * @param context
     * @param intent
     * @param title
     * @param bitmap
     */
    private static void enqueueShortcut(Context context, Intent intent, String title, Bitmap bitmap) {
        ShortcutQueue.getInstance().enqueueInstall(intent, title, bitmap);
    }

    private static boolean isDialerIntent(Intent intent) {
        boolean dialer = false;
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String name = componentName.getClassName();
                if (name != null) {
                    // Matches the class name exactly, ignoring case.
                    if ("com.android.dialer.DialtactsActivity".compareToIgnoreCase(name) == 0) {
                        dialer = true;
                    }
                }
            }
        }
        return dialer;

    }
}
