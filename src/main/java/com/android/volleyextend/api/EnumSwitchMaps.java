/*
 * Maps the ordinal of each listed DecoType and DecoListType constant to a small case number,
 * filled once when the class initializes. Both arrays are sized from values() at runtime. Any
 * constant not listed keeps 0, so a lookup by its ordinal matches no numbered case.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;

// ordinal lookup tables for switches over DecoType and DecoListType
class EnumSwitchMaps {
    static final int[] DECO_TYPE_CASES = new int[DecoType.values().length];
    static final int[] DECO_LIST_TYPE_CASES;

    static {
        // Each assignment has its own try, so if a named constant is missing from the enum at
        // runtime, NoSuchFieldError skips only that entry and the rest still fill in.
        try {
            DECO_TYPE_CASES[DecoType.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_TYPE_CASES[DecoType.THEME.ordinal()] = 2;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_TYPE_CASES[DecoType.WIDGETPACK.ordinal()] = 3;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_TYPE_CASES[DecoType.GALLERY.ordinal()] = 4;
        } catch (NoSuchFieldError ns) {
        }
        // Filled in the same way; for example, the slot at FAVORITE.ordinal() holds 6 and the slot
        // at TOP.ordinal() holds 7.
        DECO_LIST_TYPE_CASES = new int[DecoListType.values().length];
        try {
            DECO_LIST_TYPE_CASES[DecoListType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.RELATEDICON.ordinal()] = 2;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.INCLUDEDICON.ordinal()] = 3;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.RELATEDTHEME.ordinal()] = 4;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.DOWNLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.FAVORITE.ordinal()] = 6;
        } catch (NoSuchFieldError ns) {
        }
        try {
            DECO_LIST_TYPE_CASES[DecoListType.TOP.ordinal()] = 7;
        } catch (NoSuchFieldError ns) {
        }
    }
}
