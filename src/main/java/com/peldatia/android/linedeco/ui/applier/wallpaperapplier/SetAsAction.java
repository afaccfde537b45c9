/*
 * Kinds of download-then-act picks that SetAsChooser hands to SetAsChooserListener.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

enum SetAsAction {
    SAVE_TO_LINE_PROFILE, 
    INTENT_CROP, 
    CUSTOM_CROP, 
}
