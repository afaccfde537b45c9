/*
 * Groups app package names into categories. Each enum constant copies its fixed array of names
 * into a list when the enum class initializes, and getPackages returns that same list, so a change
 * made by one caller is seen by every later caller.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.model.apps;

import java.util.ArrayList;
import java.util.Collections;

public enum AppCategory {
    MUSIC_PLAYER(
        new String[] {
            // Samsung
            "com.samsung.sec.android.MusicPlayer",
            "com.sec.android.app.music",
            "com.sec.android.app.music",
            "com.sec.android.app.music",
            "com.sec.android.app.music",
            "com.sec.android.app.music",
            // Google
            "com.google.android.music",
            // HTC
            "com.htc.music", "com.htc.music",
            "com.pantech.app.music", "com.pantech.app.music",
            "com.pantech.app.music.skt", "com.pantech.app.music.kt",
            // AOSP music player
            "com.android.music", "com.android.music",
            // Motorola
            "com.motorola.cmp",
            // Xiaomi
            "com.miui.player",
            "com.sonyericsson.music",
            "com.miui.player",
            "com.android.mediacenter",
            // Sony
            "com.sonyericsson.music",
            // LGE
            "com.lge.music",
            "com.arcsoft.music_player"
        }),

    DOWNLOAD_MANAGER(
        new String[] {
            "com.android.providers.downloads.ui",
            "com.android.providers.downloads.ui"
        }),
    ;

    ArrayList<String> packages = new ArrayList<String>();

    private AppCategory(String[] packages) {
        // Appends every element in array order, duplicates included. MUSIC_PLAYER's array repeats
        // several names, so its list holds equal entries more than once.
        Collections.addAll(this.packages, packages);
    }

    public ArrayList<String> getPackages() {
        return packages;
    }
}
