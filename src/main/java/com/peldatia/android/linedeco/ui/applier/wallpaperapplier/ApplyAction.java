/*
 * Actions for the two WallpaperApplyDialog buttons, dispatched by WallpaperApplyDialogListener.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

enum ApplyAction {
    LINEDECO_CROP, SAVE_TO_LINE_PROFILE,
}
