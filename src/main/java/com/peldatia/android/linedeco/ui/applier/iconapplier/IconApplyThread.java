/*
 * Runs on a background thread and queues one shortcut install for each complete ShortcutData in
 * list order, pausing 500 ms after each. An entry with a null icon, intent or title is skipped at
 * once, with no pause and no report.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class IconApplyThread extends Thread {
    Context context;
    ArrayList<ShortcutData> shortcuts;

    Handler handler;

    boolean cancelled = false;

    public IconApplyThread(Context context, ArrayList<ShortcutData> shortcuts) {
        this.context = context;
        this.shortcuts = shortcuts;

        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        int count = shortcuts.size();

        for (int i = 0; i < count; ++i) {
            ShortcutData data = shortcuts.get(i);
            if (data == null || data.getIcon() == null || data.getIntent() == null || data.getTitle() == null) {
                continue;
            }

            ShortcutInstaller.installShortcut(context, data.getIntent(), data.getIcon(), data.getTitle());
            pause(500);
        }
    }

    /**
     * An interrupt only shortens the current pause; the loop goes on.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
